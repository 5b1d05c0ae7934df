package norrivio.attribs.holder;

import jclient.Cell;

import jibtypes.Destination;

import norrivio.Attribute;
import norrivio.Attributes;

import trader.common.tag.Tag;

/**
 * The order's stop price, as an attribute for the order type and destination checks.
 */
public class StopPriceHolder extends Attribute {

    public static final StopPriceHolder INSTANCE = new StopPriceHolder();
    /** the stop price, under the name the price columns use */
    public static final StopPriceHolder STOP_PRICE = INSTANCE;

    public StopPriceHolder() {
        super(new Tag("Stop_Price"));
    }

    public boolean isAllowed(Cell cell, Attributes attributes, Destination destination) {
        // The destination is not read; base support and a stop-taking order type must both hold.
        return isSupported(cell, attributes) && cell.getOrderType().hasStopPrice();
    }

    /** The order's type takes a stop price, so it can be typed. */
    public boolean isActive(Cell cell) {
        // Unlike isAllowed, this skips the base support check and looks at the order type alone.
        return cell.getOrderType().hasStopPrice();
    }

    /** The stop price's list offers prices. */
    public jmarketrules.PriceMode getPriceMode() {
        // Always prices, whatever the order.
        return jmarketrules.PriceMode.PRICE;
    }
}

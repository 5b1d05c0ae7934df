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

    public StopPriceHolder() {
        super(new Tag("Stop_Price"));
    }

    public boolean isAllowed(Cell cell, Attributes attributes, Destination destination) {
        return isSupported(cell, attributes) && cell.getOrderType().hasStopPrice();
    }
}

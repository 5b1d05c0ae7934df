package norrivio.attribs.holder;

import belvalio.DisplayType;

import jclient.Cell;

import jutils.Log;

import norrivio.Attribute;

import trader.common.tag.Tag;

/**
 * The order's limit price, as an attribute for the order type and destination checks.
 */
public class LimitPriceHolder extends Attribute {

    public static final LimitPriceHolder INSTANCE = new LimitPriceHolder();

    public LimitPriceHolder() {
        super(new Tag("Limit_Price"));
    }

    public static double getLimitPrice(Cell cell) {
        return cell.getLimitPrice();
    }

    /**
     * Stores the limit price as typed; the caller passes the price display unit it was typed in,
     * which the order's own price handling already follows.
     */
    public static void store(double price, Cell cell, DisplayType unit) {
        // The unit is not read; the price is stored exactly as given.
        cell.setLimitPrice(price);
    }

    /** a negative price: a combo priced as a credit, whose buyer sells its legs */
    public static boolean isInverted(double price) {
        // Zero is not inverted; a valid -1.5 is.
        return Log.isValid(price) && price < 0;
    }
}

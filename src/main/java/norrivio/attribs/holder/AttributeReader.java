package norrivio.attribs.holder;

import jclient.Cell;
import norrivio.Attributes;

/**
 * Reads the values the order ticket collects beside an order's attributes (AttributeHolders).
 */
public class AttributeReader {

    /** the exchange collected with the attributes, else the exchange of the order's instrument */
    public static String exchange(Cell cell, Attributes attributes) {
        Object exchange = (attributes == null) ? null : attributes.getValue(ExchangeHolder.class);
        if (exchange != null) {
            return exchange.toString();
        }
        return (cell.getInstrument() == null) ? null : cell.getInstrument().getExchange();
    }
}

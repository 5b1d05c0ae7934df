package norrivio.attribs.holder;

import jclient.Cell;
import norrivio.Attributes;

/**
 * Reads the values the order ticket collects beside an order's attributes (AttributeHolders).
 */
public class AttributeReader {

    /** the exchange collected with the attributes, else the exchange of the order's instrument */
    public static String exchange(Cell cell, Attributes attributes) {
        // Looked up by ExchangeHolder's class; null attributes, or no value there, fall back to
        // the instrument.
        Object exchange = (attributes == null) ? null : attributes.getValue(ExchangeHolder.class);
        if (exchange != null) {
            return exchange.toString();
        }
        // No instrument gives null; the cell must not be null.
        return (cell.getInstrument() == null) ? null : cell.getInstrument().getExchange();
    }

    /** how the monetary order is sized, as a character code: 49 ('1') by value alone, 50 ('2') in shares */
    public static int monetaryValueType(Cell cell, Attributes attributes) {
        // The attributes are not read; the code comes from the cell alone.
        return cell.getMonetaryValueType();
    }
}

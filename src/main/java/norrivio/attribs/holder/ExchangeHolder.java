package norrivio.attribs.holder;

import jclient.Cell;

import norrivio.Attribute;
import norrivio.Attributes;

import trader.common.tag.Tag;

/**
 * The order's exchange (destination), as an attribute for the order type checks.
 */
public class ExchangeHolder extends Attribute {

    public static final ExchangeHolder INSTANCE = new ExchangeHolder();

    public ExchangeHolder() {
        super(new Tag("Destination"));
    }

    /**
     * The destination may be changed unless the order is bound to one; the exchange context
     * names the exchange the check is made for.
     */
    public boolean isAllowed(Cell cell, Attributes attributes, String exchangeContext) {
        // The exchange context is not read; an order bound to a destination refuses changes.
        return isSupported(cell, attributes) && !cell.hasFixedDestination(attributes);
    }
}

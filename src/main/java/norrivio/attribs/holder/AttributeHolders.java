package norrivio.attribs.holder;

import jclient.Cell;

import jibtypes.OrderType;

import norrivio.Attribute;
import norrivio.Attributes;

import trader.common.tag.Tag;

/**
 * Collects an order's attributes, with the values the order ticket adds (order type, exchange,
 * algo), for the checks of what the order allows.
 */
public class AttributeHolders {

    /** Key of the order type in collected attributes. */
    public static final Attribute ORDER_TYPE = new OrderTypeHolder();
    /** Key of the exchange in collected attributes. */
    public static final Attribute EXCHANGE = ExchangeHolder.INSTANCE;
    /** Key of the algo name in collected attributes. */
    public static final Attribute ALGO = new AlgoHolder();

    public static Attributes collect(Cell cell, OrderType orderType) {
        // A new set on each call, so puts here do not touch the order's own attribute set.
        Attributes attributes = new Attributes();
        // A null cell gives only the ticket's values.
        if (cell != null) {
            attributes.putAll(cell.getAttributes());
        }
        // Put after the copy, so it overrides any order type the order stored under this key.
        attributes.put(ORDER_TYPE, orderType);
        return attributes;
    }

    public static Attributes collectForExchange(Cell cell, OrderType orderType, String exchange) {
        // Each variant builds on the one before it: order type, then exchange, then algo.
        Attributes attributes = collect(cell, orderType);
        attributes.put(EXCHANGE, exchange);
        return attributes;
    }

    public static Attributes collectForAlgo(Cell cell, OrderType orderType, String exchange, String algoName) {
        Attributes attributes = collectForExchange(cell, orderType, exchange);
        attributes.put(ALGO, algoName);
        return attributes;
    }

    /**
     * Double.MAX_VALUE (no price) clears the value.
     */
    public static void put(Attributes attributes, Attribute holder, double value) {
        // No price (MAX_VALUE) becomes null, clearing the value instead of storing a huge number.
        attributes.put(holder, (value == Double.MAX_VALUE) ? null : Double.valueOf(value));
    }

    private static final class OrderTypeHolder extends Attribute {

        OrderTypeHolder() {
            super(new Tag("Order_Type"));
        }
    }

    private static final class AlgoHolder extends Attribute {

        AlgoHolder() {
            super(new Tag("Algo"));
        }
    }
}

package trader.order;

import ixnorel.CodeMsgPair;

import jclient.Cell;
import jclient.OrderCreator;

import norrivio.Attributes;

/**
 * Makes an order from a creator's values and sends it; the kind of creator gives the attributes
 * the order takes, its limit, and how it is submitted.
 */
public abstract class OrderCreatorBase {
    protected final OrderCreator creator;

    protected OrderCreatorBase(OrderCreator creator) {
        this.creator = creator;
    }

    public OrderCreator getCreator() {
        return creator;
    }

    /** the attributes every order of this kind takes, beside the creator's own */
    protected abstract Attributes getAttributes();

    /** the limit the order is worked within; 0 for none */
    protected abstract int resolveLimit(Cell c);

    /** sends the order; the error, or null when none */
    protected abstract CodeMsgPair submitOrder(Cell c);

    /**
     * Sets the creator's side, size, type and prices on the order with the attributes and limit of
     * this kind, then submits it: the error, or null when none.
     */
    public CodeMsgPair create(Cell c) {
        c.setAction(creator.getAction());
        c.setQuantity(creator.getQuantity());
        c.setOrderType(creator.getOrderType());
        // Double.MAX_VALUE marks a creator without a price; the cell then keeps the limit price it
        // had.
        if (creator.getPrice() != Double.MAX_VALUE) {
            c.setLimitPrice(creator.getPrice());
        }
        c.getAttributes().putAll(creator.getAttributes());
        // Put after the creator's attributes, so they are the last written where both set a key.
        c.getAttributes().putAll(getAttributes());
        // The limit is resolved after the attributes are on the cell, so resolveLimit can read
        // them.
        c.setLimitValue(resolveLimit(c));
        return submitOrder(c);
    }
}

package trader.order;

import jclient.Instrument2;
import jclient.OrderCreator;

/**
 * An order about to be placed from a window: what creates it, on which instrument and from where.
 * The window may fill in its account before it is sent.
 */
public class Order {
    private final OrderCreator creator;
    private final Instrument2 instrument;
    private final OrderOrigin origin;
    /**
     * Null until the window sets it; the only field that changes after construction.
     */
    private String account;

    public Order(OrderCreator creator, Instrument2 instrument, OrderOrigin origin) {
        this.creator = creator;
        this.instrument = instrument;
        this.origin = origin;
    }

    public OrderCreator getCreator() {
        return creator;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    public OrderOrigin getOrigin() {
        return origin;
    }

    public String getAccount() {
        return account;
    }

    /**
     * Called before sending to fill in the account; passing null leaves the order without one.
     */
    public void setAccount(String account) {
        this.account = account;
    }
}

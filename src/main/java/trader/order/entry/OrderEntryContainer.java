package trader.order.entry;

import jclient.Cell;

import jibtypes.Destination;

/**
 * The order ticket an order entry panel sits in: the order being edited and the ticket's
 * choices the panel reads.
 */
public interface OrderEntryContainer {

    /**
     * Attribute checks in OrderEntryBase allow null here; getOrderType and getMarketRules
     * dereference it and need an order.
     */
    public abstract Cell getCell();

    public abstract OrderEntrySettings getSettings();

    public abstract Destination getDestination();

    public abstract String getExchangeName();

    public abstract String getAlgoName();

    /** The market price offsets are taken from; Double.MAX_VALUE when there is none. */
    public abstract double getMarketPrice();

    /** Whether the ticket shows all fields, not only the selected ones. */
    public abstract boolean isExpanded();
}

package trader.order.entry;

import jclient.ComboContext;

/**
 * The order ticket settings an order entry panel follows.
 */
public interface OrderEntrySettings {

    /** A value the ticket holds, such as its combo context. */
    public interface Value<T> {

        public abstract T getValue();
    }

    /** The combo strategy the ticket trades, such as "BOX". */
    public interface Strategy {

        public abstract String getName();
    }

    /**
     * When true, OrderEntryBase disables every attribute field and the order type, whatever the
     * order itself allows.
     */
    public abstract boolean isReadOnly();

    public abstract boolean hideDisabledFields();

    public abstract boolean isDestinationEditable();

    public abstract boolean hasPrimaryOrder();

    public abstract int getPrimaryOrderIndex();

    public abstract Value<ComboContext> getComboContext();

    public abstract String getExchangeContext();

    public abstract Strategy getStrategy();
}

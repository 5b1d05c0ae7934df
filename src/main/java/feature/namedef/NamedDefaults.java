package feature.namedef;

import belvalio.OrderDefault;

import jclient.ClientContext;
import jclient.Instrument2;

/**
 * A named set of order defaults as the order entry applies it.
 */
public class NamedDefaults {
    private final OrderDefault order;

    private NamedDefaults(OrderDefault order) {
        this.order = order;
    }

    /** the defaults of an order default found by its name */
    public static NamedDefaults wrap(Object order) {
        return new NamedDefaults((OrderDefault) order);
    }

    /** New orders of the instrument (of any, for null) start from the defaults. */
    public static void apply(NamedDefaults defaults, Instrument2 instrument) {
        ClientContext.getInstance().getOrderDefaults().apply(defaults.order, instrument);
    }
}

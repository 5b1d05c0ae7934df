package jclient;

import java.util.HashMap;
import java.util.Map;

import belvalio.OrderDefault;

import jfix.OrderKind;

/**
 * The session's named order defaults, under their name and kind, and the one applied last, which
 * new orders start from.
 */
public class OrderDefaults {
    private final Map<String, OrderDefault> defaults = new HashMap<>();
    private OrderDefault applied;
    private Instrument2 appliedTo;

    public void put(String name, OrderKind kind, OrderDefault order) {
        // Kind and name make one key, so one name can hold a default for each kind; a second put
        // with the same name and kind replaces the first.
        defaults.put(kind + ":" + name, order);
    }

    /** the default of the name and kind, or null */
    public OrderDefault find(String name, OrderKind kind) {
        return defaults.get(kind + ":" + name);
    }

    /** New orders of the instrument (of any, for null) start from the default. */
    public void apply(OrderDefault order, Instrument2 instrument) {
        applied = order;
        appliedTo = instrument;
    }

    /** the default new orders of the instrument start from, or null */
    public OrderDefault getApplied(Instrument2 instrument) {
        // A default applied with a null instrument serves every instrument; one applied to an
        // instrument serves only that same object, compared by identity.
        return appliedTo == null || appliedTo == instrument ? applied : null;
    }
}

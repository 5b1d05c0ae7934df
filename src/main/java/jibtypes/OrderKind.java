package jibtypes;

/**
 * The kind of an order type: a leg-in combo order works its legs one after another, any other
 * order is sent whole.
 */
public enum OrderKind {
    /**
     * OrderType.getKind gives LEG_IN only for OrderType.LEG_IN and SINGLE for every other type.
     */
    SINGLE,
    LEG_IN
}

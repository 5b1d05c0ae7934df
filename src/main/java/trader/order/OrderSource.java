package trader.order;

/**
 * Where an order comes from.
 */
public enum OrderSource {
    /**
     * The source when neither a chart nor an exercise placed the order.
     */
    USER,
    /** placed from a chart */
    CHART,
    /** an option exercise or lapse */
    EXERCISE
}

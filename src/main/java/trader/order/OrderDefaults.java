package trader.order;

/**
 * Where the orders of the program's windows come from, as their order creators are told.
 */
public class OrderDefaults {
    /** orders placed from a chart */
    public static final OrderSource CHART_SOURCE = OrderSource.CHART;
}

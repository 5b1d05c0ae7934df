package solleza;

/**
 * Where a chart's data comes from, its indicators' values among it.
 */
public interface ChartDataSource {
    /**
     * Gives the manager that hands out the chart's indicator values.
     */
    IndicatorManager getIndicatorManager();
}

/*
 * Holds the bar size and time period a chart's controls start from. The from method reads them out
 * of the chart settings: the bar size from the primary graph, the time period from the settings
 * themselves.
 */
package solleza;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import solleza.settings.BarSize;
import solleza.settings.TimePeriod;

/**
 * The bar size and time period a chart's controls start from: those of its settings.
 */
public class ChartDefaults {
    private final BarSize barSize;
    private final TimePeriod timePeriod;

    public ChartDefaults(BarSize barSize, TimePeriod timePeriod) {
        this.barSize = barSize;
        this.timePeriod = timePeriod;
    }

    public static ChartDefaults from(TwsChartSettings settings) {
        TwsGraphSettings graph = settings.getPrimaryGraph();
        // When the settings have no primary graph, the bar size is null.
        return new ChartDefaults(graph == null ? null : graph.getBarSize(), settings.getTimePeriod());
    }

    public BarSize getBarSize() {
        return barSize;
    }

    public TimePeriod getTimePeriod() {
        return timePeriod;
    }
}

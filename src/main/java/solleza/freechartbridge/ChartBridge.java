package solleza.freechartbridge;

/**
 * A chart as the data cache holds it: the plot drawn with the charting library, known by the
 * name of the graph it shows.
 */
public interface ChartBridge {
    /**
     * The name of the graph the chart shows.
     */
    String getName();
}

package solleza;

/**
 * What gives a chart its data.
 */
public interface ChartDataSource {
}

package solleza.data;

/**
 * The bars of one graph as a chart draws them, known by the graph's name; the bar under the mouse
 * is highlighted until the mouse leaves the chart.
 */
public class HighLowDataSeries {
    /**
     * The name identifies the series; ChartDataModel names its series "High_Low".
     */
    private final String name;
    /** index of the highlighted bar; -1 for none */
    private int highlighted = -1;

    public HighLowDataSeries(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** No bar is highlighted any more */
    public void clearHighlight() {
        highlighted = -1;
    }
}

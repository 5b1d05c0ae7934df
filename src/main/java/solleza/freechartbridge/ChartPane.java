package solleza.freechartbridge;

import org.jfree.data.time.TimeSeriesCollection;

/**
 * A pane of a chart as the charting library draws it (price, overlay or volume): its lines in one
 * time series collection, whose change events redraw the plot that shows it. While a load runs the
 * pane is suspended and its lines hold their change events back until the load is finished.
 */
public class ChartPane {
    /** The pane a chart's data manager starts with */
    public static final ChartPane DEFAULT = new ChartPane();

    private final TimeSeriesCollection dataset = new TimeSeriesCollection();
    private boolean suspended;

    public int getSeriesCount() {
        return dataset.getSeriesCount();
    }

    public ChartSeries getChartSeries(int index) {
        // Every series in the dataset must be a ChartSeries, or this cast throws.
        return (ChartSeries) dataset.getSeries(index);
    }

    public void removeAllSeries() {
        dataset.removeAllSeries();
    }

    /** The lines stop redrawing the plot until finish */
    public void suspend() {
        // While the flag is set, refresh does nothing.
        suspended = true;
        setNotify(false);
    }

    /** Redraws the plot from the lines as they are, unless a load is running */
    public void refresh() {
        if (!suspended) {
            repaint();
        }
    }

    /** The load is done: the lines redraw the plot again, and do so now */
    public void finish() {
        suspended = false;
        // Every line, including those added during the load, is set to notify.
        setNotify(true);
    }

    /** Drops the lines and their data */
    public void unload() {
        for (int i = 0; i < getSeriesCount(); i++) {
            // Each line is disposed before removal, since getChartSeries reads the lines from the
            // dataset.
            getChartSeries(i).dispose();
        }
        removeAllSeries();
    }

    public void repaint() {
        // Fires a change on every line without checking the suspended flag.
        for (int i = 0; i < getSeriesCount(); i++) {
            getChartSeries(i).fireSeriesChanged();
        }
    }

    private void setNotify(boolean notify) {
        for (int i = 0; i < getSeriesCount(); i++) {
            getChartSeries(i).setNotify(notify);
        }
    }

    @Override
    public String toString() {
        return "ChartPane[" + getSeriesCount() + " series" + (suspended ? ", suspended]" : "]");
    }
}

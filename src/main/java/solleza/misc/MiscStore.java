package solleza.misc;

import java.util.ArrayList;
import java.util.List;

import solleza.freechartbridge.ChartSeries;

/**
 * The lines of a chart that belong to no pane's data (levels, studies drawn apart): held here so a
 * load can suspend, finish or drop them with the rest of the chart.
 */
public class MiscStore {
    /** The store a chart's data manager starts with */
    public static final MiscStore DEFAULT = new MiscStore();

    private final List<ChartSeries> lines = new ArrayList<ChartSeries>();

    public void suspend() {
        for (ChartSeries line : lines) {
            // Change events are held back while a load writes many points; turning notify back on
            // in finish fires one change event per line.
            line.setNotify(false);
        }
    }

    public void finish() {
        for (ChartSeries line : lines) {
            line.setNotify(true);
        }
    }

    /** Tells the listeners of every line that it changed */
    public void refresh() {
        for (ChartSeries line : lines) {
            line.fireSeriesChanged();
        }
    }

    /** Drops the data of every line; the lines stay */
    public void unload() {
        for (ChartSeries line : lines) {
            // Points go, the lines stay in the store.
            line.dispose();
        }
    }

    public void removeAll() {
        // The lines are forgotten, not cleared: their points stay.
        lines.clear();
    }

    @Override
    public String toString() {
        return "MiscStore[" + lines.size() + " lines]";
    }
}

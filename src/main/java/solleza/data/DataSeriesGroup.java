package solleza.data;

import java.util.ArrayList;

import solleza.freechartbridge.ChartSeries;

/**
 * The data series of one kind of a chart (primary, secondary or auxiliary data). While a load runs
 * the group is suspended and its series hold their change events back; finish sets them back to
 * the notify state the group was made with.
 */
public class DataSeriesGroup extends ArrayList<ChartSeries> {
    private final boolean notify;

    /**
     * @param tableSize the number of series the group is sized for
     * @param notify whether the series tell their listeners of each change
     */
    public DataSeriesGroup(int tableSize, boolean notify) {
        // The size is only the list's starting capacity; the group can grow beyond it.
        super(tableSize);
        this.notify = notify;
    }

    /**
     * Only series already in the group are silenced. A series added after this keeps its own
     * notify state.
     */
    public void suspend() {
        for (ChartSeries series : this) {
            series.setNotify(false);
        }
    }

    /** Tells the listeners of every series that it changed */
    public void refresh() {
        for (ChartSeries series : this) {
            series.fireSeriesChanged();
        }
    }

    /**
     * Restores the notify state the group was made with, not simply true. A group made with notify
     * false stays silent after a load.
     */
    public void finish() {
        for (ChartSeries series : this) {
            series.setNotify(notify);
        }
    }

    /** Drops the data of every series; the series stay in the group */
    public void unload() {
        // The series are disposed but stay in the group, so suspend, finish and refresh still
        // reach them.
        for (ChartSeries series : this) {
            series.dispose();
        }
    }
}

package solleza.freechartbridge;

import java.util.Date;

import org.jfree.data.time.FixedMillisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesDataItem;

/**
 * A line of a chart as the charting library draws it: values by time, where a gap (no value)
 * breaks the line. Live updates write a point only when it is new.
 */
public class ChartSeries extends TimeSeries {
    public ChartSeries(Comparable key) {
        super(key);
    }

    /** No value at the time: the line is broken there */
    public void addGap(Date time) {
        // addOrUpdate replaces any value already at that millisecond, so a gap written over a
        // point clears it.
        addOrUpdate(new FixedMillisecond(time), null);
    }

    /** Sets the value at the time when newPoint; else the series stays as it is */
    public void addValue(Date time, double value, boolean newPoint) {
        if (newPoint) {
            addOrUpdate(new FixedMillisecond(time), value);
        }
    }

    /** The value is not yet the series' last point: the series is empty, ends before the time or at another value */
    public boolean isNewPoint(Date time, double value) {
        if (getItemCount() == 0) {
            return true;
        }
        TimeSeriesDataItem last = getDataItem(getItemCount() - 1);
        // A time not after the last point with that same value is not new: last 1.5 at t, then 1.5
        // at t gives false, 1.6 at t gives true.
        return last.getPeriod().getStart().before(time) || last.getValue() == null
                || last.getValue().doubleValue() != value;
    }

    /** Drops the line's points; it is no longer drawn with data */
    public void dispose() {
        clear();
    }
}

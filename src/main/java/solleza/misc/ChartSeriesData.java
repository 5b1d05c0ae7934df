/*
 * Contract for a chart data series that maps times to values and item indexes, takes updates as an
 * UpdateListener, and exposes its graph and indicator settings, colour, title and selection and
 * highlight state.
 */
package solleza.misc;

import solleza.update.UpdateListener;

import cybezo.settings.AdjustableChartColor;

import belvalio.chart.TwsGraphSettings;
import belvalio.chart.TwsIndicatorGraphSettings;

public abstract interface ChartSeriesData extends UpdateListener
{
    public abstract double getScale();

    public abstract long getTimeAfter(long time);

    public abstract double getValueAt(long time);

    public abstract int getIndexOf(long time);

    public abstract long getLastTime();

    public abstract int getItemCount();

    public abstract long getTimeAt(int index);

    public abstract void setRange(long start, long end);

    public abstract void reset();

    public abstract void setAutoScroll(boolean autoScroll);

    /**
     * The boxed return type lets an implementation report no value with null, which the primitive
     * double of getValueAt cannot express.
     */
    public abstract Long findValueAt(long time);

    public abstract boolean isLoaded();

    public abstract TwsGraphSettings getGraphSettings();

    public abstract TwsIndicatorGraphSettings getIndicatorGraphSettings();

    public abstract AdjustableChartColor getChartColor();

    public abstract double getCurrentValue();

    public abstract String getTitle();

    public abstract boolean isDirty();

    public abstract void setSelected(boolean selected);

    public abstract void setHighlighted(boolean highlighted);
}

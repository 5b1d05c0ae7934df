/*
 * A JFreeChart value tick for a time axis that keeps its timestamp as a long and sorts by that
 * time. Its constructor is private, so createTick is the only way to make one, and it fixes the
 * label anchors from the axis edge with no rotation.
 */
package com.ib.chart.charting.axis;

import org.jfree.chart.axis.TickType;
import org.jfree.chart.axis.ValueTick;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.TextAnchor;

class TimestampTick extends ValueTick implements Comparable
{
    private final long time;
    
    public long getTime() {
        return this.time;
    }
    
    /**
     * On the top edge, the label text and rotation are both anchored at bottom-center, and on
     * every other edge at top-center. The angle is always 0.
     */
    public static TimestampTick createTick(final TickType type, final long time, final String label, final RectangleEdge edge) {
        TextAnchor anchor;
        TextAnchor placement;
        if (edge == RectangleEdge.TOP) {
            anchor = TextAnchor.BOTTOM_CENTER;
            placement = TextAnchor.BOTTOM_CENTER;
        }
        else {
            anchor = TextAnchor.TOP_CENTER;
            placement = TextAnchor.TOP_CENTER;
        }
        return new TimestampTick(type, time, label, anchor, placement, 0.0);
    }
    
    private TimestampTick(final TickType tickType, final long time, final String text, final TextAnchor textAnchor, final TextAnchor rotationAnchor, final double angle) {
        // The base tick stores the time as a double, which loses precision above 2^53, so the
        // exact long is kept separately for comparisons.
        super(tickType, time, text, textAnchor, rotationAnchor, angle);
        this.time = time;
    }
    
    /**
     * Orders by time alone; tick type and label text do not affect the result.
     */
    public int compareTime(final TimestampTick o) {
        if (this.time < o.getTime()) {
            return -1;
        }
        if (this.time > o.getTime()) {
            return 1;
        }
        return 0;
    }
    
    public int compareTo(final Object o) {
        return this.compareTime((TimestampTick)o);
    }
}

/*
 * Immutable record of a BaseSuppressMgr event: which source produced it, when, and of what type.
 * Its natural order sorts by time, then by type, so a list of these can be sorted into processing
 * order.
 */
package com.ib.chart.charting.axis;

class TimedEvent implements Comparable
{
    private final long sourceId;
    private final long time;
    private final BaseSuppressMgr.EventType type;
    
    long getSourceId() {
        return this.sourceId;
    }
    
    long getTime() {
        return this.time;
    }
    
    BaseSuppressMgr.EventType getType() {
        return this.type;
    }
    
    TimedEvent(final long sourceId, final long time, final BaseSuppressMgr.EventType type) {
        this.sourceId = sourceId;
        this.time = time;
        this.type = type;
    }
    
    /**
     * Earlier time comes first. At equal times, the higher type ordinal comes first: with ordinals
     * 2 and 0, o − this gives 0 − 2 = −2, so ordinal 2 sorts ahead. Source id is ignored, so
     * different sources with the same time and type compare as equal.
     */
    public int compareEvent(final TimedEvent o) {
        if (this.getTime() < o.getTime()) {
            return -1;
        }
        if (this.getTime() > o.getTime()) {
            return 1;
        }
        if (this.getType() != o.getType()) {
            return o.getType().ordinal() - this.getType().ordinal();
        }
        return 0;
    }
    
    @Override
    public String toString() {
        return this.type.toString().toLowerCase() + " at " + this.time + " on " + this.sourceId;
    }
    
    public int compareTo(final Object o) {
        // Comparing with anything that is not a TimedEvent throws ClassCastException from this
        // cast.
        return this.compareEvent((TimedEvent)o);
    }
}

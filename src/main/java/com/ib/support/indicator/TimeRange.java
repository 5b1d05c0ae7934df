package com.ib.support.indicator;

/**
 * A span of time in milliseconds, from the first to the last time given, both included.
 */
public class TimeRange {
    private final long start;
    private final long end;

    public TimeRange(long start, long end) {
        this.start = start;
        // Both bounds are included, so a range of a single instant has start equal to end.
        this.end = end;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    @Override
    public String toString() {
        return "TimeRange[" + start + ".." + end + "]";
    }
}

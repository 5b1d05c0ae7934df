package jclient.record;

/**
 * The statistics of a contract's values over a time window: the last value, its high and low
 * spreads, and the window (seconds since the epoch).
 */
public class StatisticsRecord {
    /**
     * Double.MAX_VALUE marks a record that was never updated; getValue returns it until the first
     * update.
     */
    private double value = Double.MAX_VALUE;
    private double high;
    private double low;
    private long time;
    private long from;
    private long to;

    /** Takes the value at the time, with its spreads up and down, for the window from-to. */
    public synchronized void update(double value, double high, double low, long time, long from, long to) {
        // All six fields change under one lock, so toString never mixes two updates.
        this.value = value;
        this.high = high;
        this.low = low;
        this.time = time;
        this.from = from;
        this.to = to;
    }

    public synchronized double getValue() {
        return value;
    }

    @Override
    public synchronized String toString() {
        return value + " (+" + high + "/-" + low + ") at " + time + " in [" + from + ", " + to + "]";
    }
}

package solleza.data;

import java.util.Date;

/**
 * One live five-second bar: high, low, close and open, what traded in it, and its time span. Kinds
 * of data without volume carry an average price in place of volume and trade count.
 */
public class HighLowDataItem {
    private final double high;
    private final double low;
    private final double close;
    private final double open;
    private final double volume;
    private final int tradeCount;
    private final double weightedAvg;
    private final double totalValue;
    private final Date start;
    private final Date end;
    private final Date lastUpdate;
    private final boolean hasGaps;
    private final long durationMillis;
    private final long periodMillis;
    private final int type;
    /**
     * Only the average-price constructor sets this field; the other leaves it 0.
     */
    private long intervalMillis;
    /**
     * Stays 0 until setFlags is called.
     */
    private int flags;

    /** A bar of a kind without volume: the average price stands for the traded value */
    public HighLowDataItem(double high, double low, double close, double open, double average, Date start, Date end,
            Date lastUpdate, boolean hasGaps, long durationMillis, long periodMillis, int type, long intervalMillis) {
        // Volume and trade count are 0, and the average fills both weighted average and total
        // value. For example, an average of 101.5 gives wap 101.5, total 101.5, volume 0 and count
        // 0.
        this(high, low, close, open, 0, 0, average, average, start, end, lastUpdate, hasGaps, durationMillis,
                periodMillis, type);
        this.intervalMillis = intervalMillis;
    }

    public HighLowDataItem(double high, double low, double close, double open, double volume, int tradeCount,
            double weightedAvg, double totalValue, Date start, Date end, Date lastUpdate, boolean hasGaps,
            long durationMillis, long periodMillis, int type) {
        this.high = high;
        this.low = low;
        this.close = close;
        this.open = open;
        this.volume = volume;
        this.tradeCount = tradeCount;
        this.weightedAvg = weightedAvg;
        this.totalValue = totalValue;
        // The dates are kept as given, not copied. The time getters need start to be non-null.
        this.start = start;
        this.end = end;
        this.lastUpdate = lastUpdate;
        this.hasGaps = hasGaps;
        this.durationMillis = durationMillis;
        this.periodMillis = periodMillis;
        this.type = type;
    }

    public double getHigh() {
        return high;
    }

    public double getLow() {
        return low;
    }

    public double getClose() {
        return close;
    }

    public double getOpen() {
        return open;
    }

    public double getVolume() {
        return volume;
    }

    public int getTradeCount() {
        return tradeCount;
    }

    public double getWeightedAvg() {
        return weightedAvg;
    }

    /** Over a single five-second bar the time-weighted average is taken as its weighted average */
    public double getTimeAvg() {
        return weightedAvg;
    }

    public double getTotalValue() {
        return totalValue;
    }

    public long getStartTimeMillis() {
        return start.getTime();
    }

    /** the same as getStartTimeMillis */
    public long getTime() {
        return start.getTime();
    }

    /** the kind of bar: 2 a five-second bar of the live feed, 0 a bar of a query's result */
    public int getType() {
        return type;
    }

    /** the same as getWeightedAvg */
    public double getWap() {
        return weightedAvg;
    }

    /** the same as getTradeCount */
    public int getCount() {
        return tradeCount;
    }

    /** The data type flags of the subscription the bar came from */
    public void setFlags(int flags) {
        this.flags = flags;
    }

    public String toString() {
        return "HighLow[" + start + "-" + end + " (" + lastUpdate + ") o=" + open + " h=" + high + " l=" + low
                + " c=" + close + " v=" + volume + " n=" + tradeCount + " wap=" + weightedAvg + " total=" + totalValue
                + (hasGaps ? " gaps" : "") + " " + durationMillis + "/" + periodMillis + "/" + intervalMillis + "ms " + " type=" + type + " flags="
                + flags + "]";
    }
}

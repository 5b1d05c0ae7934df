package jclient.record;

import jutils.Log;

/**
 * A two-sided quote as one record holds it: bid and ask with their sizes, Double.MAX_VALUE (or
 * Integer.MAX_VALUE) for a side not quoted.
 */
public class QuoteRecord {
    /**
     * EMPTY quotes neither side: hasBid, hasAsk and isActive are all false.
     */
    public static final QuoteRecord EMPTY = new QuoteRecord(Double.MAX_VALUE, Double.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);

    private final double bid;
    private final double ask;
    private final int bidSize;
    private final int askSize;
    /**
     * Only the full constructor sets these four; the short one leaves them at Double.MAX_VALUE.
     */
    private double last = Double.MAX_VALUE;
    private double high = Double.MAX_VALUE;
    private double low = Double.MAX_VALUE;
    private double close = Double.MAX_VALUE;

    public QuoteRecord(double bid, double ask, int bidSize, int askSize) {
        this.bid = bid;
        this.ask = ask;
        this.bidSize = bidSize;
        this.askSize = askSize;
    }

    /** a full record: the quote with the last trade, the day's high and low and the prior close */
    public QuoteRecord(double bid, double ask, int bidSize, int askSize, double last, double high, double low, double close) {
        this(bid, ask, bidSize, askSize);
        this.last = last;
        this.high = high;
        this.low = low;
        this.close = close;
    }

    public double getLast() {
        return last;
    }

    public double getHigh() {
        return high;
    }

    public double getLow() {
        return low;
    }

    /**
     * The last price as text, or its change from the prior close in percent; empty while the
     * values it needs are not set.
     */
    public String getPriceText(ChangeMode mode) {
        if (!Log.isValidPrice(last)) {
            return "";
        }
        if (mode == ChangeMode.ABSOLUTE) {
            // stripTrailingZeros turns 26.10 into "26.1"; toPlainString prints 100.0 as "100", not
            // "1E+2".
            return java.math.BigDecimal.valueOf(last).stripTrailingZeros().toPlainString();
        }
        // Last 26.18 and close 26.00 give "0.69%"; a close of zero or not set gives empty text.
        return Log.isValidPrice(close) && close != 0 ? String.format("%.2f%%", (last - close) / close * 100) : "";
    }

    public double getBid() {
        return bid;
    }

    public double getAsk() {
        return ask;
    }

    public int getBidSize() {
        return bidSize;
    }

    public int getAskSize() {
        return askSize;
    }

    /** a bid price with a size above zero */
    public boolean hasBid() {
        // A price with a size of zero does not count as a bid.
        return Log.isValidPrice(bid) && Log.isValidInt(bidSize) && bidSize > 0;
    }

    public boolean hasAsk() {
        return Log.isValidPrice(ask) && Log.isValidInt(askSize) && askSize > 0;
    }

    /** quoted on either side */
    public boolean isActive() {
        // One quoted side is enough.
        return hasBid() || hasAsk();
    }
}

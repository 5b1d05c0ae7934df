package jclient.record;

import jutils.Log;

/**
 * A two-sided quote as one record holds it: bid and ask with their sizes, Double.MAX_VALUE (or
 * Integer.MAX_VALUE) for a side not quoted.
 */
public class QuoteRecord {
    public static final QuoteRecord EMPTY = new QuoteRecord(Double.MAX_VALUE, Double.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);

    private final double bid;
    private final double ask;
    private final int bidSize;
    private final int askSize;

    public QuoteRecord(double bid, double ask, int bidSize, int askSize) {
        this.bid = bid;
        this.ask = ask;
        this.bidSize = bidSize;
        this.askSize = askSize;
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
        return Log.isValidPrice(bid) && Log.isValidInt(bidSize) && bidSize > 0;
    }

    public boolean hasAsk() {
        return Log.isValidPrice(ask) && Log.isValidInt(askSize) && askSize > 0;
    }

    /** quoted on either side */
    public boolean isActive() {
        return hasBid() || hasAsk();
    }
}

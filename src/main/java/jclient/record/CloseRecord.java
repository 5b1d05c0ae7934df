package jclient.record;

import jclient.MarketData;

/**
 * The prior close of a contract and its attributes (such as whether it is an official close).
 */
public class CloseRecord {
    private final MarketData data;
    /**
     * Volatile, so a thread reading the attributes sees the latest set without a lock.
     */
    private volatile int attributes;

    public CloseRecord(MarketData data) {
        this.data = data;
    }

    public double getClose() {
        // Read from the market data at each call, so updates to the data show at once.
        return data.get(SnapshotMarketData.CLOSE_PRICE);
    }

    /** The close; Double.MAX_VALUE clears it. */
    public void setClose(double close) {
        data.update(SnapshotMarketData.CLOSE_PRICE, close);
    }

    public int getAttributes() {
        return attributes;
    }

    public void setAttributes(int attributes) {
        this.attributes = attributes;
    }
}

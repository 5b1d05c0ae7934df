package jclient;

import jclient.record.SnapshotMarketData;

/**
 * What a contract's shares can be lent at: the rate and the quantity.
 */
public class LendingInfo {
    private final MarketData data;

    LendingInfo(MarketData data) {
        this.data = data;
    }

    /** the lending rate; Double.MAX_VALUE while it is not known */
    public double getRate() {
        return data.get(SnapshotMarketData.LEND_RATE);
    }

    public void setRate(double rate) {
        data.update(SnapshotMarketData.LEND_RATE, rate);
    }

    /** the shares that can be lent; Integer.MAX_VALUE while it is not known */
    public int getQuantity() {
        double size = data.get(SnapshotMarketData.LEND_SIZE);
        // The not-set marker maps to Integer.MAX_VALUE; other sizes are truncated, 12.9 to 12.
        return size == Double.MAX_VALUE ? Integer.MAX_VALUE : (int) size;
    }

    public void setQuantity(int quantity) {
        data.update(SnapshotMarketData.LEND_SIZE, quantity);
    }
}

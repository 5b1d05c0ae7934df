package jclient.record;

import jclient.MarketData;

/**
 * The last tick of a contract: its price, and the value (the volume) traded.
 */
public class TickValues {
    /**
     * Holds no values of its own: every getter and setter goes to this market data.
     */
    private final MarketData data;

    public TickValues(MarketData data) {
        this.data = data;
    }

    public double getPrice() {
        return data.get(SnapshotMarketData.LAST_PRICE);
    }

    public void setPrice(double price) {
        data.update(SnapshotMarketData.LAST_PRICE, price);
    }

    /** the market rate tick; its value is Double.MAX_VALUE while none came */
    public GenericTickValue getMarketRate() {
        // A new object is built on each call, so compare results by value, not by identity.
        return new GenericTickValue(data, generictick.TickFields.MARKET_RATE);
    }

    public double getValue() {
        return data.get(SnapshotMarketData.VOLUME);
    }
}

package jclient.record;

/**
 * How far a record's market data has come: the updates it had, and which of bid, ask and last
 * have a value.
 */
public class MarketDataState {
    /**
     * Immutable: a later state of the record needs a new instance.
     */
    private final int updateCount;
    private final boolean bid;
    private final boolean ask;
    private final boolean last;

    public MarketDataState(int updateCount, boolean bid, boolean ask, boolean last) {
        this.updateCount = updateCount;
        this.bid = bid;
        this.ask = ask;
        this.last = last;
    }

    public int getUpdateCount() {
        return updateCount;
    }

    public boolean hasBid() {
        return bid;
    }

    public boolean hasAsk() {
        return ask;
    }

    public boolean hasLast() {
        return last;
    }
}

package jclient.record;

/**
 * What of a contract's market data is handled.
 */
public final class MarketDataHandler {
    /** the kinds of market data ticks */
    public enum DataType {
        BID,
        LAST
    }

    /**
     * Holds only the nested enum, so it is never created.
     */
    private MarketDataHandler() {
    }
}

package solleza;

/**
 * What a cached chart query asks the server for: past bars only, or past bars followed by live
 * updates (a query's live data flag).
 */
public enum QueryType {
    HISTORICAL,
    LIVE;

    /** Past bars can still be had after a market data permission error; live updates can't */
    public boolean supported() {
        // Only HISTORICAL is supported; any kind added later is unsupported unless added here.
        return this == HISTORICAL;
    }
}

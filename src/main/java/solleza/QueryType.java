package solleza;

/**
 * What a cached chart query asks the server for: past bars only, or past bars followed by live
 * updates (a query's live data flag).
 */
public enum QueryType {
    HISTORICAL,
    LIVE
}

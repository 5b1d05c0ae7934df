package feature.roe;

/**
 * The instrument kinds a rapid order entry layout is tuned for.
 */
public enum SpeedType {
    COMBOS, STOCKS, OPTIONS, STOCKS_OPTIONS, STOCKS_FUTURES
}

package feature.roe;

/**
 * The instrument kinds a rapid order entry layout is tuned for.
 */
public enum SpeedType {
    COMBOS, STOCKS, OPTIONS, STOCKS_OPTIONS, STOCKS_FUTURES;

    /** the layout picks options: their expiries and strikes */
    public boolean supportOptions() {
        // STOCKS_FUTURES supports futures but not options. COMBOS and STOCKS support neither.
        return this == OPTIONS || this == STOCKS_OPTIONS;
    }

    /** the layout picks futures: their expiries */
    public boolean supportFutures() {
        return this == STOCKS_FUTURES;
    }
}

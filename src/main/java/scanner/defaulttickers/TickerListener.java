package scanner.defaulttickers;

/**
 * Hears of a change of the default tickers: the set before, the set now, and the tickers every
 * default tickers page must hold.
 */
public interface TickerListener {
    /**
     * DefaultTickers.apply takes a null for any of the three sets as an empty set.
     */
    void onTickersChanged(TickerSet old, TickerSet current, TickerSet required);
}

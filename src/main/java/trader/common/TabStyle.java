package trader.common;

/**
 * How a tab is shown: a tool tab hosts one tool (such as the yield optimizer) rather than a page
 * of tickers.
 */
public enum TabStyle {
    /**
     * A page of tickers.
     */
    PAGE,
    TOOL
}

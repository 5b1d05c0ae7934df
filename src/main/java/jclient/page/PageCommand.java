package jclient.page;

/**
 * Pages opened by commands of the Edit and Settings menus.
 */
public final class PageCommand {
    /**
     * None binds a hotkey; each opens through a main window handler.
     */
    public static final PageType TICKER = new PageType("Ticker", null, frame -> frame.onSortTickers());
    /**
     * FIRST_TICKER and SNAPSHOT_FIRST run the same handler under different keys, so restrictions
     * can name them apart.
     */
    public static final PageType FIRST_TICKER = new PageType("First_Ticker", null, frame -> frame.onRequestQuote());
    public static final PageType SECOND_TICKER = new PageType("Second_Ticker", null, frame -> frame.onUpdatePrices());
    public static final PageType THIRD_TICKER = new PageType("Third_Ticker", null, frame -> frame.onViewDetails());
    /** a snapshot of the selected contract's market: a quote asked for once */
    public static final PageType SNAPSHOT_FIRST = new PageType("Snapshot_Quote", null, frame -> frame.onRequestQuote());
    /** a snapshot of the selected contract's details */
    public static final PageType SNAPSHOT_SECOND = new PageType("Snapshot_Details", null, frame -> frame.onViewDetails());
    public static final PageType QUOTE_SETTINGS = new PageType("Quote_Settings", null, frame -> frame.onRapidConfigure());

    private PageCommand() {
    }
}

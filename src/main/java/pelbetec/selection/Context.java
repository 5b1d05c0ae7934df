package pelbetec.selection;

import jclient.TablePage;

/**
 * Where a selection was made: the kind of window or page, which decides the hotkeys and menu
 * items that apply to it.
 */
public enum Context {
    /**
     * UNKNOWN is what getByPage gives without a page, and it offers no trade menu and no option
     * trader.
     */
    UNKNOWN,
    TRADING_PAGE,
    QUOTE_MATRIX_PAGE,
    SCANNER_PAGE,
    PENNY_OPTION,
    ACCOUNT_PORTFOLIO,
    REBALANCE,
    OPTION_TRADER,
    OPTION_TRADER_QUOTE_TABLE,
    FUNDAMENTALS_QUOTE_TABLE,
    YIELD_OPTIMIZER,
    RSE_CALENDAR,
    NEWS,
    MARKET_DEPTH,
    BOOK_TRADER;

    /** informational views and an unknown source offer no trade menu */
    public boolean canShowTradeMenu() {
        return this != UNKNOWN && this != NEWS && this != RSE_CALENDAR;
    }

    /** the account window's portfolio, whose menus close positions account by account */
    public boolean isPortfolioPage() {
        return this == ACCOUNT_PORTFOLIO;
    }

    /** a trading page while the main window shows its pending orders page */
    public boolean isPendingPage() {
        // The frame manager is asked on every call, so the answer follows the tab shown at that
        // moment. Without a tab controller no page is pending.
        trader.tab.TabController tabs = jclient.ClientContext.getInstance().getFrameManager().getTabController();
        return this == TRADING_PAGE && tabs != null && tabs.onPendingPage();
    }

    /** a penny option scan's page */
    public boolean isPennyOption() {
        return this == PENNY_OPTION;
    }

    /** the option trader is offered everywhere a trade is, except from the option trader itself */
    public boolean canShowOptionTrader() {
        return canShowTradeMenu() && this != OPTION_TRADER && this != OPTION_TRADER_QUOTE_TABLE;
    }

    /** the option trader and its quote table */
    public boolean isOptionTrader() {
        return this == OPTION_TRADER || this == OPTION_TRADER_QUOTE_TABLE;
    }

    public boolean isFundamentals() {
        return this == FUNDAMENTALS_QUOTE_TABLE;
    }

    public boolean isQuoteMatrix() {
        return this == QUOTE_MATRIX_PAGE;
    }

    /** copied tickers are pasted into trading pages and quote matrices */
    public boolean canPasteTicker() {
        return this == TRADING_PAGE || this == QUOTE_MATRIX_PAGE;
    }

    /** the context of a quote page: a trading page, or unknown without one */
    public static Context getByPage(TablePage page) {
        // Every non-null page maps to TRADING_PAGE, whatever kind of page it is.
        return page == null ? UNKNOWN : TRADING_PAGE;
    }
}

package pelbetec.selection;

import jclient.RowFilter;

/**
 * Where a selection was made: the kind of window or page, which decides the hotkeys and menu
 * items that apply to it.
 */
public enum Context {
    UNKNOWN,
    TRADING_PAGE,
    QUOTE_MATRIX_PAGE,
    SCANNER_PAGE,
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

    /** the context of a quote page: a trading page, or unknown without one */
    public static Context getByPage(RowFilter page) {
        return page == null ? UNKNOWN : TRADING_PAGE;
    }
}

package pelbetec.selection;

import jclient.RowFilter;

/**
 * The kind of window or table a hotkey, menu or selection comes from. Hotkey handlers and menus
 * use it to pick what they offer; informational views and an unknown source show no trade menu.
 */
public enum Context {
    UNKNOWN(false),
    TRADING_PAGE(true),
    ACCOUNT_PORTFOLIO(true),
    SCANNER_PAGE(true),
    QUOTE_MATRIX_PAGE(true),
    BOOK_TRADER(true),
    MARKET_DEPTH(true),
    OPTION_TRADER(true),
    OPTION_TRADER_QUOTE_TABLE(true),
    FUNDAMENTALS_QUOTE_TABLE(true),
    REBALANCE(true),
    YIELD_OPTIMIZER(true),
    NEWS(false),
    RSE_CALENDAR(false);

    private final boolean tradeMenu;

    Context(boolean tradeMenu) {
        this.tradeMenu = tradeMenu;
    }

    public boolean canShowTradeMenu() {
        return tradeMenu;
    }

    /** the context of a main window page: portfolio pages have their own, no page is unknown */
    public static Context getByPage(RowFilter page) {
        if (page == null) {
            return UNKNOWN;
        }
        return page.isPortfolioPage() ? ACCOUNT_PORTFOLIO : TRADING_PAGE;
    }
}

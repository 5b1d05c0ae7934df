package trader.common;

/**
 * Icons shared by labels and buttons across the windows.
 */
public class Icons {
    /**
     * Each constant is built once when the class loads and is shared by every window that shows
     * it.
     */
    public static final Theme INFO = new Theme("info.png");
    /** the configure dialog's display section */
    public static final Theme DISPLAY = new Theme("display.png");
    public static final Theme ADD = new Theme("add.png");
    /**
     * Same file names as IconSet.EXPAND and COLLAPSE, held in separate Theme objects.
     */
    public static final Theme EXPAND = new Theme("expand.png");
    public static final Theme COLLAPSE = new Theme("collapse.png");
    /** the newswire page's configure and open-source buttons */
    public static final Theme CONFIGURE = new Theme("configure.png");
    public static final Theme SOURCE = new Theme("source.png");
    /** the chart menu's items */
    public static final Theme TIME_AND_SALES_MENU = new Theme("time_and_sales_menu.png");
    /**
     * TIME_AND_SALES_MENU and TIME_AND_SALES use different files.
     */
    public static final Theme TIME_AND_SALES = new Theme("time_and_sales.png");
    public static final Theme BUY = new Theme("buy.png");
    public static final Theme SELL = new Theme("sell.png");
    public static final Theme BRACKET = new Theme("bracket.png");
    public static final Theme QUOTE_DETAILS = new Theme("quote_details.png");
    public static final Theme FUNDAMENTALS = new Theme("fundamentals.png");
    public static final Theme OPTION_TRADER = new Theme("option_trader.png");
    /** the configure dialog's sections */
    public static final Theme ORDER_ENTRY = new Theme("order_entry.png");
    public static final Theme ALGO_TRADER = new Theme("algo_trader.png");
    public static final Theme REBALANCE = new Theme("rebalance.png");
    public static final Theme ADVISOR = new Theme("advisor.png");
    public static final Theme BOOK_TRADER = new Theme("book_trader.png");
    public static final Theme PORTFOLIO = new Theme("portfolio.png");
    public static final Theme MARKET_DEPTH = new Theme("market_depth.png");
    public static final Theme ALERTS = new Theme("alerts.png");
    public static final Theme CHARTS = new Theme("charts.png");
    public static final Theme INDICATORS = new Theme("indicators.png");
    public static final Theme CHART_TRADER = new Theme("chart_trader.png");
    public static final Theme TRADE_CONFIG = new Theme("trade_config.png");

    /** the icon of the name, in the kind of image given */
    public static IconImage load(String name, IconType type) {
        // The file name is the name, then the type's suffix, then ".png"; e.g. "chart" with
        // STANDARD gives "chart.png". A new Theme is built on each call.
        return new Theme(name + type.getSuffix() + ".png");
    }
    public static final Theme YIELD_OPTIMIZER = new Theme("yield_optimizer.png");
    /** the account combo's model setup entry */
    public static final Theme MODEL_SETUP = new Theme("model_setup.png");

    public static final Theme CHART = new Theme("chart.png");

    /** the icon of the chart items */
    public static javax.swing.Icon chartIcon() {
        // Returns the shared CHART constant, not a new icon.
        return CHART;
    }
    /** the main menu's button */
    public static final Theme MAIN_MENU = new Theme("main_menu.png");
    /** the icons of the Tools menu's news, market depth and page sorting items */
    public static final Theme SECOND_ITEM = new Theme("news.png");
    /**
     * Uses the same market_depth.png file as MARKET_DEPTH.
     */
    public static final Theme FOURTH_ITEM = new Theme("market_depth.png");
    public static final Theme FIFTH_ITEM = new Theme("sort_tickers.png");

    /** a quote matrix group's sort direction, and the same when the order is broken */
    public static final IconResource SORT_ASCENDING = new IconResource("sort_ascending.png");
    public static final IconResource SORT_DESCENDING = new IconResource("sort_descending.png");
    public static final IconResource SORT_ASCENDING_BROKEN = new IconResource("sort_ascending_broken.png");
    public static final IconResource SORT_DESCENDING_BROKEN = new IconResource("sort_descending_broken.png");
}

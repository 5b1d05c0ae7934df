package trader.common;

/**
 * Icons shared by labels and buttons across the windows.
 */
public class Icons {
    /**
     * Every constant here is its own ClasspathIcon. Constants that share a file name with
     * Resources or IconSet still load that image separately, each once on first use.
     */
    public static final ClasspathIcon INFO = new ClasspathIcon("info.png");
    /** the configure dialog's display section */
    public static final ClasspathIcon DISPLAY = new ClasspathIcon("display.png");
    public static final ClasspathIcon ADD = new ClasspathIcon("add.png");
    public static final ClasspathIcon EXPAND = new ClasspathIcon("expand.png");
    public static final ClasspathIcon COLLAPSE = new ClasspathIcon("collapse.png");
    /** the newswire page's configure and open-source buttons */
    public static final ClasspathIcon CONFIGURE = new ClasspathIcon("configure.png");
    public static final ClasspathIcon SOURCE = new ClasspathIcon("source.png");
    /** the chart menu's items */
    public static final ClasspathIcon TIME_AND_SALES_MENU = new ClasspathIcon("time_and_sales_menu.png");
    public static final ClasspathIcon TIME_AND_SALES = new ClasspathIcon("time_and_sales.png");
    public static final ClasspathIcon BUY = new ClasspathIcon("buy.png");
    public static final ClasspathIcon SELL = new ClasspathIcon("sell.png");
    public static final ClasspathIcon BRACKET = new ClasspathIcon("bracket.png");
    public static final ClasspathIcon QUOTE_DETAILS = new ClasspathIcon("quote_details.png");
    public static final ClasspathIcon FUNDAMENTALS = new ClasspathIcon("fundamentals.png");
    public static final ClasspathIcon OPTION_TRADER = new ClasspathIcon("option_trader.png");
    /** the configure dialog's sections */
    public static final ClasspathIcon ORDER_ENTRY = new ClasspathIcon("order_entry.png");
    public static final ClasspathIcon ALGO_TRADER = new ClasspathIcon("algo_trader.png");
    public static final ClasspathIcon REBALANCE = new ClasspathIcon("rebalance.png");
    public static final ClasspathIcon ADVISOR = new ClasspathIcon("advisor.png");
    public static final ClasspathIcon BOOK_TRADER = new ClasspathIcon("book_trader.png");
    public static final ClasspathIcon PORTFOLIO = new ClasspathIcon("portfolio.png");
    public static final ClasspathIcon MARKET_DEPTH = new ClasspathIcon("market_depth.png");
    public static final ClasspathIcon ALERTS = new ClasspathIcon("alerts.png");
    public static final ClasspathIcon CHARTS = new ClasspathIcon("charts.png");
    public static final ClasspathIcon INDICATORS = new ClasspathIcon("indicators.png");
    public static final ClasspathIcon CHART_TRADER = new ClasspathIcon("chart_trader.png");
    public static final ClasspathIcon TRADE_CONFIG = new ClasspathIcon("trade_config.png");

    /** the icon of the name, in the kind of image given */
    public static IconImage load(String name, IconType type) {
        // Each call makes a new icon, so repeated calls load the image again. The path is the
        // name, then the type's suffix, then ".png".
        return new ClasspathIcon(name + type.getSuffix() + ".png");
    }
    public static final ClasspathIcon YIELD_OPTIMIZER = new ClasspathIcon("yield_optimizer.png");
    /** the account combo's model setup entry */
    public static final ClasspathIcon MODEL_SETUP = new ClasspathIcon("model_setup.png");

    public static final ClasspathIcon CHART = new ClasspathIcon("chart.png");

    /** the icon of the chart items */
    public static javax.swing.Icon chartIcon() {
        // The return type is a plain Icon, so callers reach the rollover variant only by casting.
        return CHART;
    }
    /** the main menu's button */
    public static final ClasspathIcon MAIN_MENU = new ClasspathIcon("main_menu.png");
    /** the icons of the Tools menu's news, market depth and page sorting items */
    public static final ClasspathIcon SECOND_ITEM = new ClasspathIcon("news.png");
    public static final ClasspathIcon FOURTH_ITEM = new ClasspathIcon("market_depth.png");
    public static final ClasspathIcon FIFTH_ITEM = new ClasspathIcon("sort_tickers.png");

    /** a quote matrix group's sort direction, and the same when the order is broken */
    public static final IconResource SORT_ASCENDING = new IconResource("sort_ascending.png");
    public static final IconResource SORT_DESCENDING = new IconResource("sort_descending.png");
    public static final IconResource SORT_ASCENDING_BROKEN = new IconResource("sort_ascending_broken.png");
    public static final IconResource SORT_DESCENDING_BROKEN = new IconResource("sort_descending_broken.png");
}

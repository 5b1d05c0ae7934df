package trader.common;

import javax.swing.Icon;

/**
 * A plain icon with the variant shown while the mouse is over it.
 */
public interface IconSet {
    /**
     * Interface fields are implicitly public static final and shared by every implementation.
     */
    Theme EXPAND = new Theme("expand.png");
    Theme COLLAPSE = new Theme("collapse.png");

    /**
     * The icon shown while the mouse is not over it.
     */
    Icon icon();

    /**
     * The variant shown while the mouse is over it.
     */
    Icon rolloverIcon();

    /** the quick-action buttons of the rows' menus */
    Theme TRADE = new Theme("trade.png");
    Theme CLOSE = new Theme("close.png");
    Theme QUOTE_DETAILS = new Theme("quote_details.png");
    Theme CHART = new Theme("chart.png");
    Theme FUNDAMENTALS = new Theme("fundamentals.png");
    Theme TIME_AND_SALES = new Theme("time_and_sales.png");
    Theme OPTION_TRADER = new Theme("option_trader.png");
    Theme ALERT = new Theme("alert.png");
}

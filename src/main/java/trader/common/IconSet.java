package trader.common;

import javax.swing.Icon;

/**
 * A plain icon with the variant shown while the mouse is over it.
 */
public interface IconSet {
    /**
     * Interface fields are public static final; these instances are separate from Icons.EXPAND and
     * Icons.COLLAPSE, so each one loads its own copy of the image.
     */
    ClasspathIcon EXPAND = new ClasspathIcon("expand.png");
    ClasspathIcon COLLAPSE = new ClasspathIcon("collapse.png");

    Icon icon();

    Icon rolloverIcon();

    /** the quick-action buttons of the rows' menus */
    ClasspathIcon TRADE = new ClasspathIcon("trade.png");
    ClasspathIcon CLOSE = new ClasspathIcon("close.png");
    ClasspathIcon QUOTE_DETAILS = new ClasspathIcon("quote_details.png");
    ClasspathIcon CHART = new ClasspathIcon("chart.png");
    ClasspathIcon FUNDAMENTALS = new ClasspathIcon("fundamentals.png");
    ClasspathIcon TIME_AND_SALES = new ClasspathIcon("time_and_sales.png");
    ClasspathIcon OPTION_TRADER = new ClasspathIcon("option_trader.png");
    ClasspathIcon ALERT = new ClasspathIcon("alert.png");
}

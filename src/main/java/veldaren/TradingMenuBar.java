package veldaren;

import javax.swing.JMenuBar;

/**
 * The menu bar of a trading page, shown by the page's window while the page is selected.
 */
public class TradingMenuBar extends JMenuBar {
    public TradingMenuBar() {
        // A fixed name so the bar can be found by name in the component tree.
        setName("TradingMenuBar");
    }
}

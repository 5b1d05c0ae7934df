package trader.option;

import trader.tab.TabList;

/**
 * The option trader window, whose tabs are its option pages.
 */
public interface OptionTrader extends OptionWindow {
    /**
     * Each tab in this list is one of the trader's option pages.
     */
    TabList getTabs();
}

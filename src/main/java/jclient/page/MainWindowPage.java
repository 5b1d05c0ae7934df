package jclient.page;

import jclient.ClientContext2;

/**
 * A page a menu or toolbar item opens in the main window.
 */
public interface MainWindowPage {
    /**
     * Opens the page in the given main window.
     */
    void open(ClientContext2 frame);

    /** True when the session may not use the page. */
    boolean isRestricted();
}

package jclient.action.ui2menu;

import jclient.ClientContext2;
import jclient.MenuHelper;

/**
 * The main window's menu feature: its menu actions act on the window it was made for.
 */
public class MenuFeature {
    private final ClientContext2 client;
    private MenuHelper menuHelper;

    public MenuFeature(ClientContext2 client) {
        this.client = client;
    }

    /** the main window the menu's actions act on */
    public ClientContext2 getClient() {
        return client;
    }

    /** the actions of the Items menu, made once for the window */
    public synchronized MenuHelper getMenuHelper() {
        if (menuHelper == null) {
            menuHelper = new MenuHelper(client);
        }
        return menuHelper;
    }
}

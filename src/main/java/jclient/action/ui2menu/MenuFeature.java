package jclient.action.ui2menu;

import jclient.ClientContext2;

/**
 * The main window's menu feature: its menu actions act on the window it was made for.
 */
public class MenuFeature {
    private final ClientContext2 client;

    public MenuFeature(ClientContext2 client) {
        this.client = client;
    }

    /** the main window the menu's actions act on */
    public ClientContext2 getClient() {
        return client;
    }
}

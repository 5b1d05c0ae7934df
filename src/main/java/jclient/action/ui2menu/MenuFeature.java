package jclient.action.ui2menu;

import jclient.ClientContext;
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

    /** Opens the main window's Items menu as if its title were clicked. */
    public static void showPanel(ClientContext context) {
        ClientContext2 frame = context.getClientFrame();
        if (frame != null) {
            frame.getActionManager().getMenu(MenuItemsPanel.class).doClick();
        }
    }

    /** the actions of the Items menu, made once for the window */
    public synchronized MenuHelper getMenuHelper() {
        if (menuHelper == null) {
            menuHelper = new MenuHelper(client);
        }
        return menuHelper;
    }
}

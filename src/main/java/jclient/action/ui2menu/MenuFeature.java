package jclient.action.ui2menu;

import feature.selector.SelectionItem;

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
        // Without a client frame there is no menu to open, and the call does nothing.
        ClientContext2 frame = context.getClientFrame();
        if (frame != null) {
            // doClick opens the menu as a mouse click on its title would.
            frame.getActionManager().getMenu(ItemsMenu.class).doClick();
        }
    }

    /** Marks the feature as used, as the menus' selector listeners do. */
    static void applySelection(MenuFeature feature, SelectionItem item) {
        // Goes through the global client instance, not the feature's own client.
        ClientContext.getInstance().getSelectorManager().select(item);
    }

    /** the actions of the Items menu, made once for the window */
    public synchronized MenuHelper getMenuHelper() {
        // Synchronized so two first callers on different threads still share one helper.
        if (menuHelper == null) {
            menuHelper = new MenuHelper(client);
        }
        return menuHelper;
    }
}

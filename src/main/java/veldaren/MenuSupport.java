package veldaren;

import javax.swing.event.MenuEvent;

import jclient.action.BaseAction;

/**
 * Keeps a menu's items up to date: the menu is refreshed each time it opens.
 */
public final class MenuSupport {
    private static final String INSTALLED = "MenuSupport.installed"; //$NON-NLS-1$

    private MenuSupport() {
    }

    /** Refreshes the menu whenever it opens; installing it again on the same menu changes nothing. */
    public static void install(final BaseAction menu) {
        // The client property marks a menu that is already set up, so a second install adds no
        // second listener and refresh runs only once per opening.
        if (menu.getClientProperty(INSTALLED) != null) {
            return;
        }
        menu.putClientProperty(INSTALLED, Boolean.TRUE);
        menu.addMenuListener(new MenuListenerAdapter() {
            @Override
            public void menuSelected(MenuEvent e) {
                // menuSelected fires each time the menu opens.
                menu.refresh();
            }
        });
    }
}

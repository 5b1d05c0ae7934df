package veldaren;

import javax.swing.JPopupMenu;

import jclient.ClientContext;

/**
 * A popup menu of the program's windows: its items reach the session they act on.
 */
public class BasePopupMenu extends JPopupMenu {
    /** the session the menu's items act on */
    public ClientContext getApplication() {
        return ClientContext.getInstance();
    }

    /** the session the menu's items act on */
    public ClientContext getClient() {
        // Returns the same context as getApplication.
        return getApplication();
    }
}

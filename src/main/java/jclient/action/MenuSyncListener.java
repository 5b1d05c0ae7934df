package jclient.action;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Refreshes the item states of a menu from the registry each time it opens.
 */
class MenuSyncListener implements MenuListener {
    final MenuRegistry registry;

    MenuSyncListener(MenuRegistry menuRegistry) {
        registry = menuRegistry;
    }

    /**
     * The cast requires that this listener is added only to BaseMenu instances. Any other source
     * throws ClassCastException.
     */
    @Override
    public void menuSelected(MenuEvent e) {
        ((BaseMenu) e.getSource()).refreshState();
    }

    @Override
    public void menuDeselected(MenuEvent e) {
    }

    @Override
    public void menuCanceled(MenuEvent e) {
    }
}

package feature.selector.menu;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

import jclient.ClientContext;

/**
 * The state of a menu that its items are hidden and shown in: the item selected and the submenu
 * open in it, and where the commands of its hidden items go.
 */
public interface MenuContext {
    /** the popup, menu bar or menu */
    JComponent getMenu();

    /**
     * the item armed in the menu, or null
     */
    JMenuItem getSelectedItem();

    JMenuItem getOpenMenu();

    ClientContext getOwner();

    /**
     * where the commands of hidden items are sent
     */
    ActionDispatcher getHandler();
}

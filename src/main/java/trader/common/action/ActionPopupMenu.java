package trader.common.action;

import javax.swing.JPopupMenu;

import pelbetec.selection.SelectionProvider;

/**
 * A popup menu whose actions work on the selection of the table it was opened over.
 */
public class ActionPopupMenu extends JPopupMenu {
    private final SelectionProvider selectionProvider;

    public ActionPopupMenu(SelectionProvider selectionProvider) {
        // The provider is fixed for the life of the menu.
        this.selectionProvider = selectionProvider;
    }

    /** where the menu's actions read the selected rows */
    public SelectionProvider getSelectionProvider() {
        return selectionProvider;
    }

    /** the session whose account and permissions the menu's actions act on */
    protected jclient.ClientContext account() {
        // Always the shared client context. Subclasses may override this to act on another.
        return jclient.ClientContext.getInstance();
    }

    /** Menus whose items depend on the selected rows enable them here; by default none do. */
    public void updateSelection(int[] rows) {
    }

    /** The menu is done with: it is hidden and its items let go. */
    public void destroy() {
        // The menu is hidden before it is emptied. It could be shown again afterwards, but with no
        // items.
        setVisible(false);
        removeAll();
    }
}

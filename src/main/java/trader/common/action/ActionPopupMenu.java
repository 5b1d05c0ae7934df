package trader.common.action;

import javax.swing.JPopupMenu;

import pelbetec.selection.SelectionProvider;

/**
 * A popup menu whose actions work on the selection of the table it was opened over.
 */
public class ActionPopupMenu extends JPopupMenu {
    private final SelectionProvider selectionProvider;

    public ActionPopupMenu(SelectionProvider selectionProvider) {
        this.selectionProvider = selectionProvider;
    }

    /** where the menu's actions read the selected rows */
    public SelectionProvider getSelectionProvider() {
        return selectionProvider;
    }
}

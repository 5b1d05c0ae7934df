package veldaren.plaf;

import javax.swing.JPopupMenu;

/**
 * The window menu of a title bar: restore, minimize, maximize and close, enabled as the title
 * bar's own buttons are.
 */
class TitlePopupMenu extends JPopupMenu {

    TitlePopupMenu(BladeTitlePane pane, Object unused) {
        // Refreshes the pane first, so the actions carry their current enabled state.
        pane.updateState();
        add(pane.restoreAction);
        // Minimize is listed only while the title bar shows its button.
        if (pane.minButton.isVisible()) {
            add(pane.minButton.getAction());
        }
        add(pane.maximizeAction);
        addSeparator();
        add(pane.closeButton.getAction());
    }
}

package feature.selector;

import javax.swing.JPopupMenu;

/**
 * A widget that owns a popup menu, which its button shows.
 */
public interface PopupMenuOwner {
    /**
     * Asked for the menu each time the button fires.
     */
    JPopupMenu getPopupMenu();
}

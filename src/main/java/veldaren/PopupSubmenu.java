package veldaren;

import javax.swing.JMenu;

/**
 * A submenu of a popup menu that has a button bar; the bar opens it under the popup menu.
 */
public class PopupSubmenu extends JMenu {
    public PopupSubmenu(String text) {
        // The text is used as the submenu's label, as given.
        super(text);
    }
}

package jclient.popup;

import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Base of the program's popup menus.
 */
public class PopupMenuBase extends JPopupMenu {
    /** Shared flag read by the popup layouts; zero in normal runs. */
    public static int FLAG = 0;

    public void addMenuItem(JMenuItem item) {
        add(item);
    }

    /** The Swing menu that holds the entries. */
    public JPopupMenu getPopupMenu() {
        return this;
    }

    /** Shows the menu where the mouse event happened; subclasses fill it first. */
    protected void preparePopup(MouseEvent event) {
        show(event.getComponent(), event.getX(), event.getY());
    }
}

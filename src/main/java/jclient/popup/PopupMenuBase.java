package jclient.popup;

import javax.swing.JPopupMenu;

/**
 * Base of the program's popup menus.
 */
public class PopupMenuBase extends JPopupMenu {
    /** Shared flag read by the popup layouts; zero in normal runs. */
    public static int FLAG = 0;
}

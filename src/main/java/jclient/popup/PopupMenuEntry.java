package jclient.popup;

/**
 * Marks a menu component that may be placed in the program's popup menus.
 */
public interface PopupMenuEntry {
}

package jclient.popup;

import javax.swing.JMenuItem;

/**
 * A popup menu or submenu that a context menu section adds its items to.
 */
public interface MenuContainer {
	/**
	 * Same signature as JPopupMenu.add and JMenu.add, so those classes fit it directly.
	 */
	JMenuItem add(JMenuItem item);
}

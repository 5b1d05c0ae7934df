package jtoolbar;

import javax.swing.JPopupMenu;

/**
 * An entry of a toolbar's more menu: an item that did not fit, a separator, or a submenu.
 */
public interface ToolbarEntry {
	/**
	 * Puts this entry into the given more menu.
	 */
	void addTo(JPopupMenu menu);
}

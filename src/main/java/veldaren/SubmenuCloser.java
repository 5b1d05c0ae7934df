package veldaren;

import java.awt.Component;

import javax.swing.JMenu;

import trader.common.HierarchyCallback;

/**
 * What a bound menu does when it leaves the screen: its open submenu closes with it.
 */
class SubmenuCloser implements HierarchyCallback {
	public void onShowingChanged(Component component) {
		// Runs whether the menu is shown or hidden; either way its submenu closes, and other
		// components are ignored.
		if (component instanceof JMenu) {
			((JMenu) component).setPopupMenuVisible(false);
		}
	}
}

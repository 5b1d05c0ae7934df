package veldaren;

import java.awt.Component;

import javax.swing.JMenu;

import trader.common.HierarchyCallback;

/**
 * Brings a bound menu up to date each time it comes on screen: its submenus and itself are
 * enabled only with an enabled item.
 */
class BoundMenuUpdater implements HierarchyCallback {
	final JMenu menu;

	BoundMenuUpdater(JMenu menu) {
		this.menu = menu;
	}

	public void onShowingChanged(Component component) {
		// Called on each showing change, hidden as well as shown; the update runs either way.
		MenuUtils.updateMenu(menu);
	}
}

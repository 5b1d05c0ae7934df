package veldaren;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JMenu;

import trader.common.HierarchyCallback;

/**
 * Shows the watched menu while one of its optional components is visible, and hides it when none
 * is.
 */
class HierarchyVisibilityHandler implements HierarchyCallback {
	final JComponent[] optional;
	final JComponent menu;

	HierarchyVisibilityHandler(JComponent[] optional, JComponent menu) {
		this.optional = optional;
		this.menu = menu;
	}

	public void onShowingChanged(Component component) {
		boolean visible = false;
		// The component passed in is ignored and all optional components are checked again; an
		// empty array hides the menu. isVisible is used, not whether the component is showing.
		for (JComponent c : optional) {
			if (c.isVisible()) {
				visible = true;
				break;
			}
		}
		if (menu instanceof JMenu) {
			MenuUtils.applyMenuVisible((JMenu) menu, visible);
		} else {
			menu.setVisible(visible);
		}
	}
}

package veldaren;

import javax.swing.JMenu;

/**
 * Brings the submenus of a menu up to date, the deepest first.
 */
class MenuVisitor {
	final JMenu menu;

	MenuVisitor(JMenu menu) {
		this.menu = menu;
	}

	void visit(JMenu submenu) {
		// The root menu is skipped; only its submenus are updated.
		if (submenu != menu) {
			MenuUtils.updateMenu(submenu);
		}
	}
}

package veldaren;

import java.awt.Component;

import javax.swing.JMenu;

import obtator.trader.common.traverse.ComponentVisitor;

/**
 * Hands each submenu of the traversed menu to the visitor; a menu keeps its items in its popup,
 * so they are reached through the menu itself.
 */
class MenuTraversalHandler implements ComponentVisitor {
	final JMenu menu;
	final MenuVisitor visitor;

	MenuTraversalHandler(JMenu menu, MenuVisitor visitor) {
		this.menu = menu;
		this.visitor = visitor;
	}

	public void enter(Component component) {
		// Only the traversed menu is expanded; any other component the traversal meets is passed
		// over.
		if (component == menu) {
			// getMenuComponents returns the items held in the menu's popup, which a walk of the
			// menu's own children would not reach.
			for (Component item : menu.getMenuComponents()) {
				// Only direct submenus are handed on here.
				if (item instanceof JMenu) {
					visitor.visit((JMenu) item);
				}
			}
		}
	}

	public void leave(Component component) {
	}
}

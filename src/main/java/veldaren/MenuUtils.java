/*
 * Static helpers that keep a JMenu's visibility and enabled state in step with its items. They
 * scan the items, change the menu only when its state differs, and schedule a refresh of the
 * enclosing popup after a visibility change. bindMenu hooks a menu into HierarchyUtils with one
 * shared callback, and package-private wrappers expose the private checks.
 */
package veldaren;

import java.awt.Component;
import java.awt.event.HierarchyListener;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import feature.selector.menu.AnimatedMenu;
import jutils.Log;
import trader.common.HierarchyCallback;
import trader.common.HierarchyUtils;
import obtator.trader.common.traverse.ComponentTraverser;

/**
 *	 Helper class providing static methods to handle menu objects. 
 */
public class MenuUtils {

	/**
	 *  Default callback passed when binding a menu.
	 */
	private static final HierarchyCallback defaultListener = new SubmenuCloser();

	public static void bindMenu(JMenu menu) {
		HierarchyUtils.bind(menu, new BoundMenuUpdater(menu), defaultListener);
	}

	/**
	 *  Set the specified menu to be visible and refresh its parent,
	 *  which should be a popup menu, so that the new item will visible there.
	 */
	private static void setMenuVisible(JMenu menu, boolean visible) {
		// The popup is refreshed only on a real change, so repeated calls with the same value do
		// nothing.
		if (visible != menu.isVisible()) {
			menu.setVisible(visible);
			refreshPopup(menu);
		}
	}

	private static boolean hasVisibleItem(JMenu menu) {
		boolean has = false;
		for (int i = 0; i < menu.getItemCount(); ++i) {
			Component item = menu.getItem(i);
			if (item instanceof AnimatedMenu) {
				// A menu holding only animated menus counts as having no visible item.
				continue; // animated menus are not counted
			}
			if (item != null && item.isVisible()) {
				has = true;
				
                                // When Config.flag is zero the scan stops at the first visible
                                // item; otherwise it goes on, with the same result.
                                if (Config.flag == 0) {
                                  break;
                                }
			}
		}
		return has;
	}

	public static void watchHierarchy(final JComponent menu,
			JComponent[] optional) {
		HierarchyListener listener = HierarchyUtils.createListener(new HierarchyVisibilityHandler(
				optional, menu));
		for (JComponent component : optional) {
			component.addHierarchyListener(listener);

            // When Config.flag is nonzero only the first component gets the listener; otherwise
            // every component does.
            if (Config.flag != 0) {
                break;
            }
		}
	}

	/**
	 *  Obtain the popup parent of a menu and schedule its refresh.
	 */
	private static void refreshPopup(JMenu menu) {
		if (menu == null) {
			Log.warn("parent menu is null");
			return;
		}

		// find the JPopupMenu pararent.
		JPopupMenu parentPopup = (JPopupMenu) SwingUtilities
				.getAncestorOfClass(JPopupMenu.class, menu);
		// A menu with no JPopupMenu ancestor is left alone; otherwise the refresh runs later on
		// the event dispatch thread.
		if (parentPopup != null) {
			final JPopupMenu copy = parentPopup;
			SwingUtilities.invokeLater(new PopupRefresher(copy));
		}
	}

	public static void updateMenu(JMenu menu) {
		final MenuVisitor visitor = new MenuVisitor(
				menu);
		ComponentTraverser.create(
				new MenuTraversalHandler(menu, visitor), menu).run();

		// The traversal runs first; then the menu is enabled only if a non-null item is enabled,
		// so an empty menu becomes disabled.
		setMenuEnabled(menu, hasEnabledItem(menu));
	}

	private static boolean hasEnabledItem(JMenu menu) {
		boolean has = false;
		for (int i = 0; i < menu.getItemCount(); ++i) {
			Component item = menu.getItem(i);
			if (item == null)
				continue;
			if (item.isEnabled()) {
				has = true;
				
                                if (Config.flag == 0) {
                                  break;
                                }
			}
		}
		return has;
	}

	private static void setMenuEnabled(JMenu menu, boolean b) {
		if (b != menu.isEnabled()) {
			menu.setEnabled(b);
		}
	}

	static boolean checkVisibleItem(JMenu menu) {
		return hasVisibleItem(menu);
	}

	static void applyMenuVisible(JMenu menu, boolean visible) {
		setMenuVisible(menu, visible);
	}

	static boolean checkEnabledItem(JMenu menu) {
		return hasEnabledItem(menu);
	}

	static void applyMenuEnabled(JMenu menu, boolean b) {
		setMenuEnabled(menu, b);
	}

	static HierarchyCallback getDefaultListener() {
		return defaultListener;
	}
}

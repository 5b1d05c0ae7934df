package veldaren.menu;

/**
 * A menu item known by a key that stays the same whatever text the item shows.
 */
public interface KeyedMenuItem {
	/**
	 * Stays the same when the item's text changes; items are compared by it.
	 */
	String getMenuKey();
}

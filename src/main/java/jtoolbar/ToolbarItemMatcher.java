package jtoolbar;

/**
 * Picks the static toolbar item that a deserialized item stands for.
 */
interface ToolbarItemMatcher {

	/**
	 * True when item is the static item the matcher looks for.
	 */
	boolean matches(ToolbarItem item);
}

package jtoolbar;

/**
 * Matches the static item with the same text key and filename.
 */
class PrimaryItemMatcher implements ToolbarItemMatcher {

	private final ToolbarItem target;

	PrimaryItemMatcher(ToolbarItem target) {
		this.target = target;
	}

	public boolean matches(ToolbarItem item) {
		// Both the text key and the filename must agree; here two nulls count as equal, unlike in
		// FallbackItemMatcher.
		return same(ToolbarItem.textKeyOf(item), ToolbarItem.textKeyOf(target))
				&& same(ToolbarItem.filenameOf(item), ToolbarItem.filenameOf(target));
	}

	static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}

package jtoolbar;

/**
 * Matches the static item by filename alone, for items saved under an older text key.
 */
class FallbackItemMatcher implements ToolbarItemMatcher {

	private final ToolbarItem target;

	FallbackItemMatcher(ToolbarItem target) {
		this.target = target;
	}

	public boolean matches(ToolbarItem item) {
		String filename = ToolbarItem.filenameOf(target);
		// An item with no filename matches nothing, not even another item without a filename.
		return filename != null && filename.equals(ToolbarItem.filenameOf(item));
	}
}

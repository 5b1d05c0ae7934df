package jtoolbar;

import java.awt.event.MouseEvent;

import ji18n.Language;

/**
 * Context-menu entry that removes the separator following the toolbar item under the mouse.
 */
class RemoveSeparatorMenuItem extends ToolbarMenuItem {

	RemoveSeparatorMenuItem(JtsToolbar toolbar) {
		super(toolbar);
	}

	@Override
	public String getLabel() {
		return Language.translate("Remove") + " " + getItem().getLabel();
	}

	/**
	 * The separator right after the item under the mouse, or null when none follows it.
	 */
	@Override
	public ToolbarItem itemAt(MouseEvent e) {
		ToolbarItem item = toolbar.itemAt(e);
		// Gives -1 when there is no item or the item is a separator, so separators offer no
		// removal. The test next <= 0 also rejects an item whose index is not found (-1 + 1).
		int next = item == null || item.isSeparator() ? -1 : toolbar.indexOfItem(item) + 1;
		if (next <= 0 || next >= toolbar.getItems().size()) {
			return null;
		}
		ToolbarItem following = toolbar.getItems().getItem(next);
		// Only a separator directly after the item counts; any other neighbour gives null.
		return following.isSeparator() ? following : null;
	}
}

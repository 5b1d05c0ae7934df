package qmor.ap;

import feature.inline.InlineView;
import feature.xmlalgo.inline.InlinePopup;

/**
 * Inline popup owned by a {@link ColumnTable}; it supplies no view of its own.
 */
class PopupWindow extends InlinePopup {
	/**
	 * The table passed in at construction, fixed for the popup's lifetime.
	 */
	final ColumnTable owner;

	PopupWindow(final ColumnTable columnTable) {
		owner = columnTable;
	}

	@Override
	protected InlineView createView() {
		return null;
	}
}

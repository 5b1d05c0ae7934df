package feature.oats.data;

import feature.oats.dialog.OatsDialog;

import trader.common.tag.DefaultLocationTag;

/**
 * The dialog an OATS data set comes from, with the tag that names such data.
 */
class TaggedDialogSource {
	/**
	 * Both are fixed at construction, so a source always pairs the same tag with the same dialog.
	 */
	private final DefaultLocationTag tag;
	private final OatsDialog dialog;

	TaggedDialogSource(DefaultLocationTag tag, OatsDialog dialog) {
		this.tag = tag;
		this.dialog = dialog;
	}

	DefaultLocationTag getTag() {
		return tag;
	}

	OatsDialog getDialog() {
		return dialog;
	}
}

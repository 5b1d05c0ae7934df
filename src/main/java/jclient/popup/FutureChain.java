package jclient.popup;

import ji18n.Language;

/**
 * The label of the delete-column item.
 */
final class FutureChain {
	private FutureChain() {
	}

	/** A header "Last" gives "Delete Last Column", with both fixed words translated. */
	static String formatLabel(String colHeader) {
		// A null header shows as the word "null" in the label.
		return Language.translate("Delete") + " " + colHeader + " " + Language.translate("Column");
	}
}

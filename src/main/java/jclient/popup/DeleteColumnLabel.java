package jclient.popup;

import ji18n.Language;

/**
 * The label of the delete-column item.
 */
final class DeleteColumnLabel {
	private DeleteColumnLabel() {
	}

	/** A header "Last" gives "Delete Last Column", with both fixed words translated. */
	static String formatLabel(String colHeader) {
		// The header goes in as given, untranslated, between the two translated words.
		return Language.translate("Delete") + " " + colHeader + " " + Language.translate("Column");
	}
}

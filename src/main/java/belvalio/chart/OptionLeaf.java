package belvalio.chart;

import ji18n.Language;

/** Texts of the chart settings, in the client's language */
enum OptionLeaf {
	/**
	 * The key is looked up in the client's language, not shown as is.
	 */
	DEFAULT_TEMPLATE( "Default");

	private final String key;

	OptionLeaf( String key) {
		this.key = key;
	}

	public String getText() {
		// The text is looked up on each call, so a change of language is followed.
		return Language.getString( key);
	}
}

package belvalio.chart;

import ji18n.Language;

/** Texts of the chart settings, in the client's language */
enum ChartSettingsText {
	DEFAULT_TEMPLATE( "Default");

	private final String key;

	ChartSettingsText( String key) {
		this.key = key;
	}

	public String getText() {
		// Looked up on every call rather than kept as translated text.
		return Language.getString( key);
	}
}

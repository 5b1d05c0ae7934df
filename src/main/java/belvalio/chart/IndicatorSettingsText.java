/*
 * Concatenates toString of every appended indicator settings, starting from empty text.
 */
package belvalio.chart;

class IndicatorSettingsText implements IndicatorSettingsAppendable {
	private String text = "";

	public String getText() {
		return text;
	}

	public void append( TwsIndicatorSettings settings ) {
		text += settings.toString();
	}
}

package belvalio.chart;

/**
 * Joins the signatures of the appended settings in their order.
 */
class SignatureBuilder implements IndicatorSettingsAppendable {
	/**
	 * The signatures are joined with no separator, so their order decides the result; with nothing
	 * appended the text is empty.
	 */
	private final StringBuilder text = new StringBuilder();

	public String getText() {
		return text.toString();
	}

	public void append( TwsIndicatorSettings settings ) {
		text.append( settings.getSignature() );
	}
}

package jcolumn.style;

/**
 * Styled text kept as given: a space between sections must not be trimmed away.
 */
class SpaceStyledText extends StyledText {
	SpaceStyledText(String text, DecorationStyle style) {
		super(text, style);
	}

	@Override
	protected String trimText(String text) {
		// Returned untrimmed: trimming a lone space would leave nothing to measure or draw.
		return text;
	}
}

package feature.company.fundamentals.logic;

/**
 * Texts the fundamentals labels add to what they show.
 */
class LabelTexts
{
	/** Put after a label's text where the text was cut to fit. */
	static String getTruncationSuffix()
	{
		// Three plain dots; a cut label must leave room for them.
		return "...";
	}
}

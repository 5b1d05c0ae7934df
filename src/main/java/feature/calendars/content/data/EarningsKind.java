package feature.calendars.content.data;

/**
 * What an earnings figure counts: the earnings per share, or the company's total.
 */
public enum EarningsKind {
	PER_SHARE,
	/**
	 * Company-wide figures, as opposed to those per share.
	 */
	TOTAL
}

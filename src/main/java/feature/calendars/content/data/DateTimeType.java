package feature.calendars.content.data;

/**
 * When in its day a calendar event falls: before the market opens, after it closes, at the time
 * given, with no time supplied, or with no date supplied at all.
 */
public enum DateTimeType {
	BMO(false),
	AMC(false),
	/**
	 * Only TAS carries a time of day; the others keep just the date.
	 */
	TAS(true),
	TNS(false),
	DNS(false);

	private final boolean hasTime;

	private DateTimeType(boolean hasTime) {
		this.hasTime = hasTime;
	}

	/** True when the event's date carries a time of day worth showing. */
	public boolean hasTime() {
		return hasTime;
	}
}

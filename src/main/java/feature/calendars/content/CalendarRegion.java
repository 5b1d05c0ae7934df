package feature.calendars.content;

/**
 * The regions a calendar may be narrowed to. A country's general region is the one it lies in;
 * calendars that do not go down to exchanges offer the general regions only.
 */
public enum CalendarRegion {
	/**
	 * General regions must be declared before the countries that name them; a forward reference
	 * would not compile.
	 */
	WORLD("World", null),
	AMERICAS("Americas", null),
	US("United States", AMERICAS),
	CANADA("Canada", AMERICAS),
	EUROPE("Europe", null),
	UK("United Kingdom", EUROPE),
	GERMANY("Germany", EUROPE),
	ASIA_PACIFIC("Asia/Pacific", null),
	JAPAN("Japan", ASIA_PACIFIC),
	HONG_KONG("Hong Kong", ASIA_PACIFIC);

	private final String text;
	private final CalendarRegion generalRegion;

	CalendarRegion(String text, CalendarRegion generalRegion) {
		this.text = text;
		this.generalRegion = generalRegion;
	}

	/** The region it lies in, or null for a general region. */
	public CalendarRegion generalRegion() {
		return generalRegion;
	}

	@Override
	public String toString() {
		// The display name, not the constant's name.
		return text;
	}
}

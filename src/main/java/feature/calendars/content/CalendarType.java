package feature.calendars.content;

/**
 * The kinds of street calendar: each has its own card in the calendar window, and the type box of
 * the selector lists them by their names.
 */
public enum CalendarType {
	EARNINGS("Earnings", true),
	ECONOMIC_EVENTS("Economic Events", false),
	DIVIDENDS("Dividends", true),
	IPO("IPOs", true),
	CORPORATE_EVENTS("Corporate Events", true);

	private final String text;
	/**
	 * False only for economic events, whose regions stop at the general ones.
	 */
	private final boolean exchangeDomains;

	CalendarType(String text, boolean exchangeDomains) {
		this.text = text;
		this.exchangeDomains = exchangeDomains;
	}

	/**
	 * True for the calendars of listed companies, which go down to the countries of exchanges;
	 * economic releases are given by general region only.
	 */
	public boolean supportsExchangeDomains() {
		return exchangeDomains;
	}

	@Override
	public String toString() {
		// The display name, not the constant's name.
		return text;
	}
}

package feature.calendars.content;

/**
 * The kinds of street calendar: each has its own card in the calendar window, and the type box of
 * the selector lists them by their names.
 */
public enum CalendarType {
	EARNINGS("Earnings"),
	ECONOMIC_EVENTS("Economic Events"),
	DIVIDENDS("Dividends"),
	IPO("IPOs"),
	CORPORATE_EVENTS("Corporate Events");

	private final String text;

	CalendarType(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}

package feature.calendars.content.data;

/**
 * The name of the period an economic figure covers, such as "Q3" or "Nov".
 */
public class PeriodInfo {

	/**
	 * Free text such as "Q3"; the class gives it no format.
	 */
	private final String text;

	public PeriodInfo(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}

package feature.calendars.content.data;

/**
 * One item of a company's earnings guidance as the calendar data gives it: the address of the
 * guidance it links to.
 */
public class EarningsGuideItem {

	private final String value;

	/**
	 * The value is kept as given, null included.
	 */
	public EarningsGuideItem(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}

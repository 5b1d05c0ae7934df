package feature.calendars.content.data;

import java.util.Date;

/**
 * One of a dividend's dates (declaration, record, payment).
 */
public class DividendDate {

	/**
	 * Null when the date was not given; the wrapper itself is still present.
	 */
	private final Date value;

	public DividendDate(Date value) {
		this.value = value;
	}

	public Date getValue() {
		return value;
	}
}

package feature.calendars.content.data;

import java.util.Date;

/**
 * The ex-distribution date of a dividend: from this day on, shares trade without it.
 */
public class ExpiryGroup {

	/**
	 * A null date marks an ex-date not given.
	 */
	private final Date date;

	public ExpiryGroup(Date date) {
		this.date = date;
	}

	public Date getDate() {
		return date;
	}
}

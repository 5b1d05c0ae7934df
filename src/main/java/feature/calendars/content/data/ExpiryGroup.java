package feature.calendars.content.data;

import java.util.Date;

/**
 * The ex-distribution date of a dividend: from this day on, shares trade without it.
 */
public class OpenAccountAction {

	private final Date date;

	public OpenAccountAction(Date date) {
		this.date = date;
	}

	public Date getDate() {
		return date;
	}
}

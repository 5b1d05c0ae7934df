package feature.calendars.ui;

import feature.calendars.content.data.DividendDetails;
import feature.calendars.content.data.DividendSummary;

/**
 * The event a calendar row shows: a dividend, known by its announced details, its summary, or both.
 */
public class CalendarEvent {

	private final DividendDetails dividend;
	private final DividendSummary groupData;

	public CalendarEvent(DividendDetails dividend, DividendSummary groupData) {
		this.dividend = dividend;
		this.groupData = groupData;
	}

	/** The dividend's details, or null when only a summary is known. */
	public DividendDetails getDividend() {
		return dividend;
	}

	/** The dividend's summary, or null when none came. */
	public DividendSummary getGroupData() {
		return groupData;
	}
}

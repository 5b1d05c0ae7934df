package feature.calendars;

import feature.calendars.content.CalendarPeriod;
import feature.calendars.content.CalendarRegion;
import feature.calendars.content.CalendarType;

/**
 * What the calendar window shows when set back to its defaults: a type of calendar for today, in
 * a region.
 */
public class StreetCalendarDefaultContent {

	private final CalendarType type;
	private final CalendarRegion region;

	public StreetCalendarDefaultContent(CalendarType type, CalendarRegion region) {
		this.type = type;
		this.region = region;
	}

	/**
	 * Always opens on today's period; only the type and region come from the defaults given.
	 */
	public NavContext generateNavContext() {
		return new NavContext(type, CalendarPeriod.TODAY, region);
	}
}

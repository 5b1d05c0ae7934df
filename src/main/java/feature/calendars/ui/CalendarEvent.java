package feature.calendars.ui;

import feature.calendars.content.data.DateTimeType;

/**
 * A calendar row that stands for an event: it has a timing (before the open, after the close, or
 * a time of day) and the key of its news story.
 */
public interface CalendarEvent {
	/**
	 * Only TAS carries a time of day to show.
	 */
	DateTimeType getDateTimeType();

	String getKey();
}

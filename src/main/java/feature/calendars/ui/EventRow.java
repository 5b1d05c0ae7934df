package feature.calendars.ui;

import feature.calendars.content.CalendarEntry;
import feature.calendars.content.data.DateTimeType;
import feature.calendars.content.data.EventDetails;

import java.util.Date;

/**
 * A calendar row of an event, which sorts by the date and timing of the event.
 */
public abstract class EventRow extends CalendarRow implements CalendarEvent {

	/**
	 * The event date becomes the row's start date. getEventDate and getEventTimeType read it back.
	 */
	protected EventRow(CalendarTableView table, CalendarEntry content, EventDetails details, Date eventDate,
			DateTimeType eventTimeType, String country, int sequence, boolean flagged) {
		super(table, content, details, eventDate, eventTimeType, country, sequence, flagged);
	}

	public Date getEventDate() {
		// This is the same value as getStartDate.
		return getStartDate();
	}

	public DateTimeType getEventTimeType() {
		return getDateTimeType();
	}
}

package feature.calendars.ui;

import feature.calendars.content.CalendarEntry;
import feature.calendars.content.data.DateTimeType;
import feature.calendars.content.data.EventDetails;

import java.util.Date;

/**
 * A calendar row that is not an event, such as a dividend's, which sorts by the date it is listed
 * under.
 */
public abstract class DatedRow extends CalendarRow {

	protected DatedRow(CalendarTableView table, CalendarEntry content, EventDetails details, Date rowDate,
			DateTimeType rowTimeType, String country, int sequence, boolean flagged) {
		super(table, content, details, rowDate, rowTimeType, country, sequence, flagged);
	}

	/**
	 * Another name for the row's start date.
	 */
	public Date getRowDate() {
		return getStartDate();
	}

	public DateTimeType getRowTimeType() {
		return getDateTimeType();
	}
}

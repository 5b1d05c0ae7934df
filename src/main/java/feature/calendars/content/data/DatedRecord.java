package feature.calendars.content.data;

import java.util.Date;

/**
 * A calendar record with a record date, such as a dividend's date of record.
 */
public interface DatedRecord {
	/**
	 * CalendarRecord returns the date of its reporting period here.
	 */
	Date getRecordDate();
}

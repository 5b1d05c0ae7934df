package feature.calendars.content;

import feature.calendars.content.data.DateTimeType;

import java.util.Date;

/**
 * What an alert set from a calendar row goes off for: the time of the event, its name and id.
 * NONE stands for a row no alert can be set for.
 */
public class CalendarAlertInfo {

	/**
	 * All fields are null, and callers compare against it by identity. Its null date is what marks
	 * a row without an alert.
	 */
	public static final CalendarAlertInfo NONE = new CalendarAlertInfo(null, null, null, null);

	private final Date date;
	private final DateTimeType timeType;
	private final String name;
	private final String id;

	public CalendarAlertInfo(Date date, DateTimeType timeType, String name, String id) {
		this.date = date;
		this.timeType = timeType;
		this.name = name;
		this.id = id;
	}

	public Date getDate() {
		return date;
	}

	public DateTimeType getTimeType() {
		return timeType;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}
}

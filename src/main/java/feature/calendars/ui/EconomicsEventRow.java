package feature.calendars.ui;

import feature.calendars.content.data.DateTimeType;
import feature.calendars.content.data.DetailsLoadCallback;

import java.util.Date;

/**
 * A calendar row of an economic event: what is released or held, and when.
 */
public class EconomicsEventRow extends CalendarRow {

	private final String id;
	private final String name;

	public EconomicsEventRow(CalendarTableView table, DetailsLoadCallback details, String id, String name,
			Date releaseDate, DateTimeType releaseTimeType, String country) {
		super(table, null, details, releaseDate, releaseTimeType, country);
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Date getReleaseDate() {
		return getStartDate();
	}

	public DateTimeType getReleaseTimeType() {
		return getDateTimeType();
	}
}

package feature.calendars.ui;

import feature.calendars.content.data.DateTimeType;
import feature.calendars.content.data.EventDetails;
import feature.calendars.content.data.ReleasePeriod;

import java.util.Date;

/**
 * A calendar row of an economic event: what is released or held, and when.
 */
public class EconomicsEventRow extends EventRow {

	private final String id;
	private final String name;
	private final ReleasePeriod period;
	private final boolean periodHidden;

	public EconomicsEventRow(CalendarTableView table, EventDetails details, String id, String name,
			Date releaseDate, DateTimeType releaseTimeType, String country, int sequence, boolean flagged, ReleasePeriod period,
			boolean periodHidden) {
		// The row gets no entry, so it has no key and isn't active until update gives it one.
		super(table, null, details, releaseDate, releaseTimeType, country, sequence, flagged);
		this.id = id;
		this.name = name;
		this.period = period;
		this.periodHidden = periodHidden;
	}

	/** The period the release covers, or null. */
	public ReleasePeriod getReleasePeriod() {
		return period;
	}

	/** True when the period column leaves the row's period out. */
	public boolean isPeriodHidden() {
		return periodHidden;
	}

	public String getId() {
		return id;
	}

	/**
	 * Overrides CalendarRow.getName, so rows sort by the event name, which may be null, rather
	 * than by company or symbol.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Another name for the row's start date.
	 */
	public Date getReleaseDate() {
		return getStartDate();
	}

	public DateTimeType getReleaseTimeType() {
		return getDateTimeType();
	}
}

package feature.calendars.ui;

import feature.calendars.content.data.DateTimeType;

/**
 * A row of no event that the table places among the earnings rows of a period, at a timing of its
 * own: the default one divides the rows still to report from those already reported.
 */
public class CustomPeriodRow extends CalendarRow {
	public CustomPeriodRow(DateTimeType timing) {
		// No table, entry, details, date, country or flag: only the timing places the row, at
		// sequence 0.
		super(null, null, null, null, timing, null, 0, false);
	}

	/** The timing the row is placed at among the rows of its period. */
	static DateTimeType timingOf(CustomPeriodRow row) {
		return row.getDateTimeType();
	}
}

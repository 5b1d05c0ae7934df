package feature.calendars.content.data;

import java.util.Date;

/**
 * The earnings announcement a calendar row stands for: when it falls and whether the company has
 * reported its figures yet.
 */
public class EarningsInfo {
	/** The date of an announcement and when in its day it falls. */
	public static class DateTimeInfo {
		private final Date date;
		private final DateTimeType dateTimeType;

		public DateTimeInfo(Date date, DateTimeType dateTimeType) {
			this.date = date;
			this.dateTimeType = dateTimeType;
		}

		public Date getDate() {
			return date;
		}

		public DateTimeType getDateTimeType() {
			return dateTimeType;
		}
	}

	private final DateTimeInfo dateTimeInfo;
	/**
	 * Independent of the timing, so a row can be announced with no date-time info.
	 */
	private final boolean announced;

	/** A null date-time type gives no date-time info. */
	public EarningsInfo(Date date, DateTimeType dateTimeType, boolean announced) {
		// With no timing there is no info at all, even when a date is given; a timing with a null
		// date is kept.
		this.dateTimeInfo = dateTimeType == null ? null : new DateTimeInfo(date, dateTimeType);
		this.announced = announced;
	}

	/** When the announcement falls, or null when the data gave no timing. */
	public DateTimeInfo getDateTimeInfo() {
		return dateTimeInfo;
	}

	/** True once the company has reported the figures. */
	public boolean isAnnounced() {
		return announced;
	}
}

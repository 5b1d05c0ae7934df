package feature.calendars.ui;

import java.util.Date;

/**
 * Date handling shared by the calendar comparators.
 */
class EarningsHelper {

	/**
	 * Orders dates ascending; a missing date sorts after every known one.
	 */
	static int compareDates(Date date1, Date date2) {
		if (date1 == null || date2 == null) {
			// Nulls sort last: null against a date gives 1, a date against null -1, two nulls 0.
			return date1 == date2 ? 0 : (date1 == null ? 1 : -1);
		}
		return date1.compareTo(date2);
	}

	/** True for earnings already reported; missing earnings count as not announced. */
	static boolean isAnnounced(feature.calendars.content.data.EarningsInfo earnings) {
		return earnings != null && earnings.isAnnounced();
	}
}

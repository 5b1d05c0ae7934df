package feature.calendars.ui;

import feature.calendars.content.data.DateTimeType;

import java.util.Comparator;

/**
 * What the calendar row comparators share: the custom rows and the ordering of plain values.
 */
class RowSorting {
	private static final CustomPeriodRow DEFAULT_CUSTOM_ROW = new CustomPeriodRow(DateTimeType.TAS);

	/** Orders comparable values ascending; a missing value sorts after every known one. */
	static final Comparator VALUE_COMPARATOR = new Comparator() {
		public int compare(Object o1, Object o2) {
			if (o1 == null || o2 == null) {
				// Two nulls compare equal; a lone null returns 1 when it is first, so it sorts
				// after any known value.
				return o1 == o2 ? 0 : (o1 == null ? 1 : -1);
			}
			// Non-null values must be Comparable with each other, or compareTo throws
			// ClassCastException.
			return ((Comparable) o1).compareTo(o2);
		}
	};

	private RowSorting() {
	}

	static boolean isCustomRow(CalendarRow row) {
		return row instanceof CustomPeriodRow;
	}

	/** The custom row between the rows still to report and those already reported. */
	static CustomPeriodRow getDefaultCustomRow() {
		return DEFAULT_CUSTOM_ROW;
	}
}

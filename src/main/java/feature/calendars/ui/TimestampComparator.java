/*
 * Orders Timestamped objects by ascending timestamp using Long.compareTo; any argument that is not
 * Timestamped fails the cast in compare.
 */
package feature.calendars.ui;

import feature.calendars.content.data.Timestamped;

import java.util.Comparator;

class TimestampComparator implements Comparator {
	public int compareTimestamps(Timestamped a, Timestamped b) {
		Long timestampA = a.getTimestamp();
		Long timestamp = b.getTimestamp();
		return timestampA.compareTo(timestamp);
	}

	@Override
	public int compare(Object a, Object b) {
		return compareTimestamps((Timestamped) a, (Timestamped) b);
	}
}

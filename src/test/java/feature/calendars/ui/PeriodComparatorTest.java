/*
 * Sorts earnings events together with the default custom row using PeriodComparator. Unreported
 * events come first by ascending date, then the custom row, and then the reported event, even
 * though its date is the earliest.
 */
package feature.calendars.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import feature.calendars.content.data.DateTimeType;
import feature.calendars.content.data.EarningsEntry;
import feature.calendars.content.data.EarningsKind;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class PeriodComparatorTest {
	/**
	 * day is a whole number of days since the epoch, turned into milliseconds by 86400000.
	 * reported adds one per-share entry, which is the only other field that differs between the
	 * events.
	 */
	private static EarningsEvent earnings(long day, boolean reported) {
		Map<EarningsKind, List<EarningsEntry>> entries = new EnumMap<>(EarningsKind.class);
		if (reported) {
			entries.put(EarningsKind.PER_SHARE, Collections.singletonList(new EarningsEntry("GAAP", new EarningsEntry.Number(1.5))));
		}
		return new EarningsEvent(null, null, new Date(day * 86400000L), DateTimeType.BMO, "US", 1, false, 1.2, 0.1, "",
				"Q3", false, 0, entries, null, null, null);
	}

	@Test
	void reportedEarningsSortAfterTheDefaultCustomRowAndTheRestByDate() {
		EarningsEvent reported = earnings(1, true);
		EarningsEvent later = earnings(3, false);
		EarningsEvent earlier = earnings(2, false);
		List<CalendarRow> rows = new ArrayList<>(Arrays.asList(reported, RowSorting.getDefaultCustomRow(), later, earlier));
		rows.sort(new PeriodComparator());
		assertEquals(Arrays.asList(earlier, later, RowSorting.getDefaultCustomRow(), reported), rows);
	}
}

/*
 * Tests the calendar's ordering and labelling rules. TimingComparator groups BMO first, then AMC,
 * then the remaining timings, and treats TAS and TNS as equal. The period renderer labels today
 * with its prefix and date, and later days by weekday and date. The table sorts rows by date and
 * then by sequence, with flagged rows last. PeriodDateComparator ranks a row of sequence zero
 * ahead of an earlier-dated one. Every row comes from the row helper at the bottom of the class.
 */
package feature.calendars.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.jupiter.api.Test;

import feature.calendars.content.CalendarPeriod;
import feature.calendars.content.data.DateTimeType;
import jtable.basic.TableColumnList;

/** How calendar rows order their announcement timings, and how the period selector names a day. */
class CalendarOrderTest {
	@Test
	void ordersBeforeOpenThenAfterCloseThenTheRest() {
		// The input is scrambled, with BMO last, so the sort has to move every group to reach the
		// expected order.
		List timings = new ArrayList(Arrays.asList(DateTimeType.TAS, DateTimeType.AMC, DateTimeType.DNS,
				DateTimeType.BMO));
		Collections.sort(timings, new TimingComparator());
		assertEquals(Arrays.asList(DateTimeType.BMO, DateTimeType.AMC, DateTimeType.TAS, DateTimeType.DNS),
				timings);
		// A result of zero means TAS and TNS fall in the same group, so neither is ranked above
		// the other.
		assertEquals(0, new TimingComparator().compare(DateTimeType.TAS, DateTimeType.TNS));
	}

	@Test
	void namesTodayAndShowsLaterDaysByWeekday() {
		CalendarPeriodCellRenderer renderer = new CalendarPeriodCellRenderer();
		JList list = new JList();
		JLabel today = (JLabel) renderer.getListCellRendererComponent(list, CalendarPeriod.TODAY, 0, false, false);
		// The expected text uses the same date pattern as the renderer, so the test holds on any
		// day it runs; a run on 10 March would expect the prefix followed by ", Mar 10".
		assertEquals(CalendarPeriod.TODAY.prefix() + ", "
				+ new SimpleDateFormat("MMM dd").format(CalendarPeriod.TODAY.getDate()), today.getText());
		JLabel later = (JLabel) renderer.getListCellRendererComponent(list, CalendarPeriod.DAY_3, 3, false, false);
		// A pattern of four or more E letters gives the full weekday name, for example "Tuesday,
		// Mar 11".
		assertEquals(new SimpleDateFormat("EEEEEE, MMM dd").format(CalendarPeriod.DAY_3.getDate()), later.getText());
	}

	@Test
	void calendarTableSortsByDayThenListingWithFlaggedRowsLast() {
		CalendarTableView view = new CalendarTableView(new TableColumnList(), CalendarPeriod.TODAY);
		// GregorianCalendar months are zero-based, so 2 is March; 10 March 2031 is a Monday.
		Date monday = new GregorianCalendar(2031, 2, 10, 12, 0).getTime();
		Date tuesday = new GregorianCalendar(2031, 2, 11, 12, 0).getTime();
		CalendarRow flagged = row(monday, 1, true);
		CalendarRow late = row(tuesday, 1, false);
		CalendarRow second = row(monday, 2, false);
		CalendarRow first = row(monday, 1, false);
		// Each row is appended at the current end, which puts them in the view in the reverse of
		// the expected order.
		for (CalendarRow row : Arrays.asList(flagged, late, second, first)) {
			view.insertRow(row, view.getRowCount());
		}
		new CalendarTable(view, null).sort();
		// The flagged row has Monday's date and sequence 1, the same as first, yet it sorts last,
		// so the flag outranks both date and sequence.
		assertEquals(Arrays.asList(first, second, late, flagged), view.getRows().asList());
	}

	@Test
	void aRowOfSequenceZeroSortsFirstWhicheverSideItIsOn() {
		PeriodDateComparator order = new PeriodDateComparator(new ComparatorAccessToken());
		CalendarRow monday = row(new GregorianCalendar(2031, 2, 10, 12, 0).getTime(), 1, false);
		CalendarRow tuesdayFirst = row(new GregorianCalendar(2031, 2, 11, 12, 0).getTime(), 0, false);
		// The sequence-zero row is dated Tuesday, a day after the other, yet it compares as
		// smaller.
		assertEquals(-1, order.compare(tuesdayFirst, monday));
		// Swapping the operands flips the result, so the rule holds whichever side the
		// sequence-zero row is on.
		assertEquals(1, order.compare(monday, tuesdayFirst));
	}

	/**
	 * Builds a row as an empty anonymous DatedRow with timing TNS and country "US"; only its date,
	 * sequence and flag vary.
	 */
	private static CalendarRow row(Date date, int sequence, boolean flagged) {
		return new DatedRow(null, null, null, date, DateTimeType.TNS, "US", sequence, flagged) {
		};
	}
}

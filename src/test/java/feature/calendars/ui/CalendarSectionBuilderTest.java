/*
 * Feeds a builder sections and rows in order and reads the list that buildSummary returns. For
 * earnings, preopen and postclose headers followed by one before-open row give [preopen,
 * beforeOpen], since postclose has no row under it. For economic events, a conferences header with
 * two counted events and no rows gives a single summary item titled with the count.
 */
package feature.calendars.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Date;

import org.junit.jupiter.api.Test;

import feature.calendars.content.CalendarEntry;
import feature.calendars.content.CalendarPeriod;
import feature.calendars.content.CalendarType;
import feature.calendars.content.data.DateTimeType;
import jcolumn.sort.SortedPageList;
import jtable.basic.TableColumnList;

/**
 * A calendar list keeps only the section headers that have rows under them; a list of headers
 * alone whose events were only counted becomes one summary row.
 */
class CalendarSectionBuilderTest {

	/**
	 * The view carries only its calendar type; no columns are needed to check the built list.
	 */
	private static CalendarTableView view(CalendarType type) {
		CalendarTableView view = new CalendarTableView(new TableColumnList(), CalendarPeriod.TODAY);
		view.setType(type);
		return view;
	}

	@Test
	void headersWithoutRowsAreDroppedAndCountedEventsBecomeASummary() {
		CalendarSectionBuilder builder = new CalendarSectionBuilder(view(CalendarType.EARNINGS));
		CalendarSection preopen = new CalendarSection(CalendarSectionType.PREOPEN);
		CalendarSection postclose = new CalendarSection(CalendarSectionType.POSTCLOSE);
		EventRow beforeOpen = new EventRow(null, new CalendarEntry("", null, null, null), null, new Date(),
				DateTimeType.BMO, "US", 1, false) {
		};
		builder.add(preopen);
		builder.add(postclose);
		builder.add(beforeOpen);
		SortedPageList list = builder.buildSummary();
		assertEquals(Arrays.asList(preopen, beforeOpen), list.asList());

		CalendarSectionBuilder counted = new CalendarSectionBuilder(view(CalendarType.ECONOMIC_EVENTS));
		counted.add(new CalendarSection(CalendarSectionType.CONFERENCES));
		// Each countEvent call raises the count without adding a row, so two calls give the title
		// "2 economic events".
		counted.countEvent(null);
		counted.countEvent(null);
		SortedPageList summary = counted.buildSummary();
		assertEquals(1, summary.size());
		assertTrue(summary.get(0) instanceof SummaryItem);
		assertEquals("2 economic events", ((SummaryItem) summary.get(0)).getTitle());
	}
}

/*
 * Renders economics rows through a real CalendarTable to read the label text its renderers
 * produce, and asks the dividend columns for their cell text directly. The economics rows differ
 * only in their actual figure, so the first column shows how a value, a range or neither appears
 * with the row's unit. The dividend rows compare an entry that has both details and a summary with
 * one that has a summary alone.
 */
package feature.calendars.columns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.calendars.content.CalendarEntry;
import feature.calendars.content.CalendarPeriod;
import feature.calendars.content.data.DateTimeType;
import feature.calendars.content.data.DividendAmount;
import feature.calendars.content.data.DividendDate;
import feature.calendars.content.data.DividendDetails;
import feature.calendars.content.data.DividendSummary;
import feature.calendars.ui.CalendarRow;
import feature.calendars.ui.CalendarTable;
import feature.calendars.ui.CalendarTableView;
import feature.calendars.ui.DatedRow;
import feature.calendars.ui.EconomicsRow;
import jtable.basic.TableColumnList;

/** What the economics and dividend columns of a calendar table show for a row. */
class CalendarColumnsTest {
	/**
	 * Marks a figure part as absent; a figure whose three parts are all NONE renders as no text.
	 */
	private static final double NONE = Double.MAX_VALUE;

	@Test
	void economicsTableShowsTheValueElseTheRangeInItsUnit() throws Exception {
		TableColumnList columns = new TableColumnList();
		columns.add(new EconomicsActualColumn(50));
		columns.add(new EconomicsDateColumn());
		CalendarTableView view = new CalendarTableView(columns, CalendarPeriod.TODAY);
		view.insertRow(economics(new EconomicsRow.Figure(2.5, NONE, NONE)), 0);
		view.insertRow(economics(new EconomicsRow.Figure(NONE, 1.5, 2)), 1);
		view.insertRow(economics(new EconomicsRow.Figure(NONE, NONE, NONE)), 2);
		String[] texts = new String[4];
		// The table and its renderers are Swing objects, so they are built and queried on the
		// event thread; texts carries the results out.
		SwingUtilities.invokeAndWait(() -> {
			CalendarTable table = new CalendarTable(view, null);
			for (int row = 0; row < 3; row++) {
				texts[row] = ((JLabel) table.prepareRenderer(table.getCellRenderer(row, 0), row, 0)).getText();
			}
			texts[3] = ((JLabel) table.prepareRenderer(table.getCellRenderer(0, 1), 0, 1)).getText();
		});
		// Figure(2.5, NONE, NONE) shows its value followed by the unit, "2.5bn"; Figure(NONE, 1.5,
		// 2) shows both bounds, each with the unit, joined by two dots.
		assertEquals("2.5bn", texts[0]);
		assertEquals("1.5bn..2bn", texts[1]);
		assertNull(texts[2]);
		// The date column shows the 12:00 release time followed by a space.
		assertEquals("12:00 ", texts[3]);
	}

	@Test
	void dividendDetailsWinOverTheSummary() {
		Date paid = new GregorianCalendar(2031, 2, 14, 12, 0).getTime();
		Date announced = new GregorianCalendar(2031, 2, 20, 12, 0).getTime();
		DividendSummary summary = new DividendSummary(null, null, new DividendDate(announced), null, "Quarterly");
		DividendDetails details = new DividendDetails(null, null, new DividendDate(paid), null, "Special",
				new DividendAmount(0.25, "USD"), null);
		CalendarRow row = new DatedRow(null, new CalendarEntry(details, summary, null), null, paid, DateTimeType.TNS, "US", 1,
				false) {
		};
		// The payment date and amount come from the details, not from the summary's announced
		// date; the annualized amount is null because no value was given.
		assertEquals("03/14/2031", new DividendPaymentDateColumn(60).getCellText(row));
		assertEquals("0.25 USD", new DividendAmountPaymentColumn().getCellText(row));
		assertNull(new DividendAmountAnnualizedColumn(60).getCellText(row));
		CalendarRow summaryOnly = new DatedRow(null, new CalendarEntry(null, summary, null), null, announced,
				DateTimeType.TNS, "US", 2, false) {
		};
		// With no details, the description falls back to the summary's text, prefixed with a
		// space.
		assertEquals(" Quarterly", new DividendDescriptionColumn(80).getCellText(summaryOnly));
	}

	private static EconomicsRow economics(EconomicsRow.Figure actual) {
		EconomicsRow.Figure none = new EconomicsRow.Figure(NONE, NONE, NONE);
		Date release = new GregorianCalendar(2031, 2, 14, 12, 0).getTime();
		return new EconomicsRow(null, null, "1", "GDP", release, DateTimeType.TAS, "US", 1, false, null, false,
				"bn", null, actual,
				none, none, none, NONE, NONE, false, false, false);
	}
}

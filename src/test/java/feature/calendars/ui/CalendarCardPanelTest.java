package feature.calendars.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import feature.calendars.CalendarDataSource;
import feature.calendars.CalendarDataStore;
import feature.calendars.NavContext;
import feature.calendars.content.CalendarData;
import feature.calendars.content.CalendarEntry;
import feature.calendars.content.CalendarMessage;
import feature.calendars.content.CalendarPeriod;
import feature.calendars.content.CalendarRegion;
import feature.calendars.content.CalendarType;
import feature.calendars.content.data.DividendSummary;
import feature.calendars.content.data.ExpiryGroup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class CalendarCardPanelTest {

	/** The card of the current context shows the delivered entries, updates them by key, and shows an error as a message row. */
	@Test
	void cardShowsContentUpdatesByKeyAndShowsErrors() throws Exception {
		CalendarDataStore store = new CalendarDataStore();
		NavContext dividends = new NavContext(CalendarType.DIVIDENDS, CalendarPeriod.TODAY, CalendarRegion.US);
		CalendarDataSource source = new CalendarDataSource(dividends, store);
		List<String> told = new ArrayList<String>();
		CalendarCardPanel[] cards = new CalendarCardPanel[1];
		// The panel is built on the event thread. The listener records each panel shown or hidden
		// as "shown TYPE" or "hidden TYPE".
		SwingUtilities.invokeAndWait(() -> cards[0] = new CalendarCardPanel(source, store, new CalendarPanelListener() {
			public void onPanelShown(CalendarPanel panel) {
				told.add("shown " + panel.getType().name());
			}

			public void onPanelHidden(CalendarPanel panel) {
				told.add("hidden " + panel.getType().name());
			}
		}));

		CalendarData data = new CalendarData();
		data.add(entry("d1"));
		source.deliver(dividends, data);
		// The empty task returns only after the updates queued on the event thread by deliver have
		// run.
		SwingUtilities.invokeAndWait(() -> { });
		CalendarTableView view = (CalendarTableView) cards[0].getSelectedContent();
		assertEquals(1, view.getRowCount());
		CalendarRow row = (CalendarRow) view.getRows().get(0);
		assertEquals("d1", row.getKey());
		assertEquals("[shown DIVIDENDS]", told.toString());

		CalendarMessage update = new CalendarMessage();
		// This entry has the same key "d1", so the update replaces the existing row's content. The
		// row count stays 1 and the row object is the same.
		CalendarEntry newer = entry("d1");
		update.add(newer);
		source.update(update);
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(1, view.getRowCount());
		assertSame(newer, row.getContent());

		NavContext ipo = new NavContext(CalendarType.IPO, CalendarPeriod.TODAY, CalendarRegion.US);
		// Navigating to IPO and then failing empties the dividends view. The IPO card shows one
		// message row with no content and the error text.
		source.navigate(ipo, false);
		source.fail(ipo, "Service unavailable");
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(0, view.getRowCount());
		CalendarTableView ipoView = (CalendarTableView) cards[0].getSelectedContent();
		assertEquals(1, ipoView.getRowCount());
		CalendarRow message = (CalendarRow) ipoView.getRows().get(0);
		assertNull(message.getContent());
		assertEquals("Service unavailable", message.getDetails().getText());
		// The last report of the listener is the IPO panel hidden.
		assertEquals("hidden IPO", told.get(told.size() - 1));
	}

	private static CalendarEntry entry(String key) {
		return new CalendarEntry(key, null, new DividendSummary(null, null, null, new ExpiryGroup(new Date()), "Regular"), null);
	}
}

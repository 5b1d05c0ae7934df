/*
 * Runs the calendar module over a server logon. The first test opens the calendar window on the
 * event thread, digs the earnings table out of its component tree, and polls it until a row shows
 * both company and estimate text. The second builds two modules, sends an earnings request and a
 * dividends request over one connection, and polls until each source holds its own answer. Both
 * tests close the logon in finally, and the first also disposes the window it opened.
 */
package feature.calendars;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.calendars.columns.AbstractCalendarColumn;
import feature.calendars.content.CalendarPeriod;
import feature.calendars.content.CalendarRegion;
import feature.calendars.content.CalendarType;
import feature.calendars.ui.CalendarRow;
import feature.calendars.ui.CalendarTable;
import feature.calendars.ui.CalendarTableView;
import jclient.ServerLogon;

/**
 * The calendar window asks the server of today's earnings when it opens; its earnings card then shows the
 * stand-in's earnings, each with its company and EPS estimate.
 */
class CalendarModuleTest {
    @Test
    void earningsCardShowsTheServersEarnings() throws Exception {
        ServerLogon logon = new ServerLogon("cal");
        CalendarModule calendars = new CalendarModule();
        JFrame[] window = new JFrame[1];
        try {
            logon.connect();
            // showCalendar builds Swing components, so it runs on the event thread; the
            // one-element array hands the window back to the test thread.
            SwingUtilities.invokeAndWait(() -> window[0] = calendars.showCalendar(CalendarType.EARNINGS, "Calendar"));
            CalendarTableView earnings = earningsView(window[0]);
            assertNotNull(earnings, "no earnings card");
            String[] shown = new String[1];
            // Polls for about five seconds at most, 100 tries of 50 ms. Each scan reads the table
            // model on the event thread, and the last row with both texts non-empty is the one
            // kept.
            for (int i = 0; i < 100 && shown[0] == null; i++) {
                Thread.sleep(50);
                SwingUtilities.invokeAndWait(() -> {
                    for (int row = 0; row < earnings.getRowCount(); row++) {
                        CalendarRow item = (CalendarRow) earnings.getCellValue(row, 0);
                        String company = ((AbstractCalendarColumn) earnings.getColumn(1, row)).getCellText(item);
                        String estimate = ((AbstractCalendarColumn) earnings.getColumn(3, row)).getCellText(item);
                        if (company != null && !company.isEmpty() && estimate != null && !estimate.isEmpty()) {
                            shown[0] = company + " " + estimate;
                        }
                    }
                });
            }
            // The expected form is a company name ending in "Corp", a space, then a decimal
            // estimate such as "1.25".
            assertTrue(shown[0] != null && shown[0].matches(".+ Corp \\d+\\.\\d+"), "no earnings with a company and estimate: " + shown[0]);
        } finally {
            if (window[0] != null) {
                SwingUtilities.invokeAndWait(window[0]::dispose);
            }
            logon.close();
        }
    }

    /** The program's calendar windows (toolbar, account window, hotkey) share the connection: each source gets its own answers. */
    @Test
    void eachSourceGetsTheAnswersOfItsOwnRequests() throws Exception {
        ServerLogon logon = new ServerLogon("cals");
        try {
            logon.connect();
            CalendarDataSource earnings = new CalendarModule().getSource();
            CalendarDataSource dividends = new CalendarModule().getSource();
            NavContext today = new NavContext(CalendarType.EARNINGS, CalendarPeriod.TODAY, CalendarRegion.US);
            NavContext paid = new NavContext(CalendarType.DIVIDENDS, CalendarPeriod.TODAY, CalendarRegion.US);
            earnings.navigate(today, false);
            dividends.navigate(paid, false);
            // Waits until both contents have arrived or 100 tries have passed; getContent stays
            // null until a source holds an answer for that context.
            for (int i = 0; i < 100 && (earnings.getContent(today) == null || dividends.getContent(paid) == null); i++) {
                Thread.sleep(50);
            }
            assertNotNull(earnings.getContent(today), "no earnings came");
            assertNotNull(dividends.getContent(paid), "no dividends came");
            // A positive payment amount on the first item shows that the dividends source received
            // dividend data rather than the earnings answer.
            assertTrue(dividends.getContent(paid).getItems().get(0).getDividend().getPaymentAmount().getAmount() > 0);
        } finally {
            logon.close();
        }
    }

    /**
     * Depth-first search for the first CalendarTable whose model has the earnings type; it returns
     * null when none is found, which the caller turns into a failed assertion.
     */
    private static CalendarTableView earningsView(Container parent) {
        for (Component child : parent.getComponents()) {
            if (child instanceof CalendarTable && ((CalendarTableView) ((CalendarTable) child).getModel()).getType() == CalendarType.EARNINGS) {
                return (CalendarTableView) ((CalendarTable) child).getModel();
            }
            CalendarTableView found = child instanceof Container ? earningsView((Container) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

/*
 * Runs the Portfolio Calendar handler with HotkeyCommand.NONE and an empty selection, then looks
 * for a visible frame titled with the Portfolio_Calendar tag's text.
 */
package pelbetec;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;

import org.junit.jupiter.api.Test;

import pelbetec.selection.OrderRecord;

import trader.common.hotkey.HotkeyCommand;
import trader.common.tag.Tag;

class PortfolioCalendarHandlerTest {

    @Test
    void theHotkeyOpensThePortfolioCalendar() throws Exception {
        // An empty selection: the calendar must open without any selected order.
        new PortfolioCalendarHandler(new ShowPortfolioCalendarAction()).execute(HotkeyCommand.NONE, new OrderRecord[0]);
        String title = new Tag("Portfolio_Calendar").text();
        boolean shown = false;
        for (Frame frame : Frame.getFrames()) {
            if (frame.isVisible() && title.equals(frame.getTitle())) {
                shown = true;
                // Every matching frame is disposed, so no calendar window stays open after the
                // test.
                frame.dispose();
            }
        }
        assertTrue(shown, "the earnings calendar window is shown with the portfolio calendar's title");
    }
}

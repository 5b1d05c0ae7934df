/*
 * Each test builds the default toolbar and clicks one item's button on the event thread, then
 * checks that the item's window is showing. Each test then disposes that window on the event
 * thread.
 */
package jtoolbar;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import belvalio.ToolbarSetting;

import jclient.ClientContext;

/** The default toolbar's buttons open their windows: Trades the trades window, Calendar the street calendar. */
class DefaultToolbarTest {

    /**
     * The helper asserts that the default setting contains the item, builds and rebuilds a toolbar
     * for it, and clicks the item's active button.
     */
    private static void click(ToolbarItem item) throws Exception {
        ToolbarSetting setting = new ToolbarSetting();
        jclient.MainWindow.fillDefaultToolbar(setting);
        assertTrue(setting.getItems().contains(item));
        JtsToolbar toolbar = new JtsToolbar(null, setting, true);
        toolbar.rebuild();
        // The item's index in the setting is used as the component index, which relies on one
        // component per item in the same order.
        Component button = toolbar.getComponent(setting.getItems().indexOf(item));
        SwingUtilities.invokeAndWait(() -> ((ToolbarWidget) button).getActiveButton().doClick());
    }

    @Test
    void tradesButtonOpensTheTradesWindow() throws Exception {
        click(JtsToolbar.THIRD_ITEM);
        assertTrue(ClientContext.getInstance().getExecutionWindowFactory().isWindowVisible());
        // The trades window is disposed so it doesn't stay open for other tests.
        SwingUtilities.invokeAndWait(() -> ClientContext.getInstance().getExecutionWindowFactory().getWindow().dispose());
    }

    @Test
    void calendarButtonOpensTheStreetCalendar() throws Exception {
        click(JtsToolbar.SECOND_ITEM);
        JFrame calendar = null;
        // The loop scans every window for a visible JFrame titled Calendar, and the last match
        // found wins.
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w.isVisible() && w instanceof JFrame && "Calendar".equals(((JFrame) w).getTitle())) {
                calendar = (JFrame) w;
            }
        }
        assertTrue(calendar != null, "no calendar window shown");
        SwingUtilities.invokeAndWait(calendar::dispose);
    }
}

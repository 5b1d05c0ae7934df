/*
 * Logs in with an account session, builds a 10-share AAPL limit order at 100 and runs the Check
 * Margin handler on it twice. While the context is restricted, no what-if preview may appear
 * within one second, and any dialog holding a JOptionPane is then disposed. Unrestricted, a
 * WhatIfDialog must show within ten seconds and is disposed on the event thread. awaitPreview
 * polls the open windows every 100 ms.
 */
package pelbetec;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jalrotor.WhatIfDialog;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
import jclient.ServerLogon;

import trader.common.hotkey.HotkeyCommand;

/** The Check Margin hotkey sends the selected order as a what-if order; the server's answer shows in the preview window. */
class CheckMarginHandlerTest {
    @Test
    void checkMarginShowsTheWhatIfAnswerOfTheSelectedOrder() throws Exception {
        ServerLogon logon = new ServerLogon("margo");
        try {
            ClientContext context = logon.connectAccount();
            Cell order = new Cell(new Contract(8316, "AAPL", "SMART", "USD", "STK", null));
            order.setQuantity(10);
            order.setOrderTypeCode("LMT");
            order.setLimitPrice(100.0);

            CheckMarginHandler handler = new CheckMarginHandler(new CheckMarginAction(), context);
            context.setRestricted(true);
            handler.execute(HotkeyCommand.NONE, order);
            // Ten tenths, so this waits one second for a preview that must not come.
            assertNull(awaitPreview(10), "a view-only session checks no margin");
            // Disposes each dialog whose content pane starts with a JOptionPane, so a message
            // shown for the restricted attempt does not stay open.
            for (Window w : Window.getWindows()) {
                java.awt.Container pane = w instanceof javax.swing.JDialog ? ((javax.swing.JDialog) w).getContentPane() : null;
                if (pane != null && pane.getComponentCount() > 0 && pane.getComponent(0) instanceof javax.swing.JOptionPane) {
                    SwingUtilities.invokeAndWait(w::dispose);
                }
            }
            context.setRestricted(false);

            handler.execute(HotkeyCommand.NONE, order);
            WhatIfDialog shown = awaitPreview(100);
            assertTrue(shown != null, "no what-if preview of the order");
            SwingUtilities.invokeAndWait(shown::dispose);
        } finally {
            logon.close();
        }
    }

    /**
     * Sleeps 100 ms before each scan, so tenths = 100 waits up to ten seconds; returns the first
     * showing WhatIfDialog, or null once the tries run out.
     */
    private static WhatIfDialog awaitPreview(int tenths) throws InterruptedException {
        for (int i = 0; i < tenths; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                // isShowing skips preview windows that exist but are hidden or disposed.
                if (w instanceof WhatIfDialog && w.isShowing()) {
                    return (WhatIfDialog) w;
                }
            }
        }
        return null;
    }
}

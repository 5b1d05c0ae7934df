/*
 * Places a what-if limit order for 100 shares at 50 through a logged-on account's order manager
 * and waits for the listener to receive the report. It then finds the showing WhatIfDialog and
 * reads its margin and commission cells. The logon is closed in finally, so a failed assertion
 * still ends the session.
 */
package jalrotor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Window;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
import jclient.ServerLogon;
import jfix.WhatIfReport;
import trader.order.WhatIfListener;

/** A what-if order is answered by the server stand-in with its margin change and commission, which the what-if dialog shows. */
class WhatIfDialogTest {
    @Test
    void whatIfOrderShowsMarginChange() throws Exception {
        ServerLogon logon = new ServerLogon("wes");
        try {
            ClientContext context = logon.connectAccount();
            Cell cell = new Cell(new Contract(8315, "MSFT", "SMART", "USD", "STK", null));
            cell.setQuantity(100);
            cell.setOrderTypeCode("LMT");
            cell.setLimitPrice(50.0);
            // Capacity one: the first report fills the queue, and add would throw
            // IllegalStateException on a second call to onReady.
            BlockingQueue<WhatIfReport> ready = new ArrayBlockingQueue<>(1);
            WhatIfListener listener = new WhatIfListener() {
                public boolean isPreviewRequired() { return true; }
                public void onReady(Cell c, WhatIfReport report) { ready.add(report); }
                public void onError(Cell c, WhatIfReport report, String errorMessage) { }
            };
            context.getOrderManager().submitWhatIf(cell, cell, listener);
            // poll waits up to ten seconds and returns null on timeout, which fails the test with
            // the given message.
            assertNotNull(ready.poll(10, TimeUnit.SECONDS), "no what-if answer");

            // buying 100 at 50 from no position: half and a quarter of 5,000 margin, a dollar commission
            WhatIfDialog dialog = null;
            // Of all showing WhatIfDialog windows, the last one found is kept.
            for (Window w : Window.getWindows()) {
                if (w instanceof WhatIfDialog && w.isShowing()) {
                    dialog = (WhatIfDialog) w;
                }
            }
            assertNotNull(dialog, "no what-if dialog");
            JTable table = find(dialog);
            // Column 1 holds the amounts as text with two decimals; rows 0, 1 and 3 are checked,
            // and row 2 is not.
            assertEquals("2500.00", table.getValueAt(0, 1));
            assertEquals("1250.00", table.getValueAt(1, 1));
            assertEquals("1.00", table.getValueAt(3, 1));
            WhatIfDialog shown = dialog;
            SwingUtilities.invokeAndWait(shown::dispose);
        } finally {
            logon.close();
        }
    }

    /**
     * Searches the component tree depth-first and returns the first FixModelTable, or null if
     * there is none; the cast relies on FixModelTable being a JTable.
     */
    private static JTable find(java.awt.Container c) {
        for (java.awt.Component child : c.getComponents()) {
            if (child instanceof FixModelTable) {
                return (JTable) child;
            }
            if (child instanceof java.awt.Container) {
                JTable t = find((java.awt.Container) child);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}

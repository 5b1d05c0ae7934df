/*
 * Logs on with an account, opens a trades table on the session context, and places two orders for
 * the same contract through the order manager: one for 100 shares and one for zero. It waits for
 * the first to succeed and the second to be rejected. It then checks that exactly one row was
 * added for the fill, and reads the rejection message from a showing option-pane dialog.
 */
package talrenex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.ClientContext;
import jclient.ServerLogon;
import jclient.Contract;
import jfix.FixOrderState;
import trader.order.OrderSource;

/** Places orders through the session's order manager against the server stand-in: a fill reaches the trades table, a zero quantity is rejected and the user told why. */
class OrderExecutionTest {
    @Test
    void orderIsFilledIntoTheTradesTableAndZeroQuantityRejected() throws Exception {
        ServerLogon logon = new ServerLogon("bob");
        ClientContext context = ClientContext.getInstance();
        try {
            logon.connectAccount();
            ExecTableController trades = new ExecTableController(context);
            // An empty invokeAndWait lets events already queued for the table run before the row
            // count is read.
            SwingUtilities.invokeAndWait(() -> { });
            // the session's earlier fills (of other tests in this run) are shown first
            int before = trades.getTableModel().getRowCount();

            Cell buy = new Cell(new Contract(8314, "IBM", "SMART", "USD", "STK", null));
            buy.setQuantity(100);
            context.getOrderManager().placeOrder(buy, OrderSource.USER);
            Cell none = new Cell(new Contract(8314, "IBM", "SMART", "USD", "STK", null));
            none.setQuantity(0);
            context.getOrderManager().placeOrder(none, OrderSource.USER);
            // Polls up to 5 s until both orders reach their final states; the assertions below
            // report which one did not.
            for (int i = 0; i < 100 && (buy.getState() != FixOrderState.SUCCEEDED || none.getState() != FixOrderState.REJECTED); i++) {
                Thread.sleep(50);
            }
            SwingUtilities.invokeAndWait(() -> { });
            assertEquals(FixOrderState.SUCCEEDED, buy.getState());
            assertEquals(FixOrderState.REJECTED, none.getState());
            // Only the fill adds a row; the rejected order adds none, and the new row sits at
            // index before.
            assertEquals(before + 1, trades.getTableModel().getRowCount());
            assertEquals("IBM", trades.getTableModel().getValueAt(before, 0));
            assertEquals("BUY", trades.getTableModel().getValueAt(before, 1));
            assertEquals("100", trades.getTableModel().getValueAt(before, 2));
            // the user is told the server's reason for the reject
            javax.swing.JOptionPane told = null;
            // Takes the last showing dialog whose first content component is an option pane,
            // disposing each one found so none stays open. told stays null if no such dialog
            // shows.
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w.isShowing() && w instanceof javax.swing.JDialog && ((javax.swing.JDialog) w).getContentPane().getComponent(0) instanceof javax.swing.JOptionPane) {
                    told = (javax.swing.JOptionPane) ((javax.swing.JDialog) w).getContentPane().getComponent(0);
                    w.dispose();
                }
            }
            assertEquals("Order rejected: invalid quantity 0", told.getMessage());
            trades.dispose();
        } finally {
            logon.close();
        }
    }
}

/*
 * Exercises the trades window through its first content component, an ExecOrderPanel, and that
 * panel's ModifySubmitMenu. One test sets orders on the menu and double-clicks a table row to open
 * a LiquidityOrderWindow. Another places a market order over a logged-on account and checks the
 * time shown in the newest row. The third answers the modify dialogs from the test thread while
 * modifyAndSubmit runs on the event thread, using pane and find to locate the option pane not yet
 * answered.
 */
package talrenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
import jfix.FixOrderState;

/** The trades window's rows: Modify and Submit acts on the row's filled order, and only on an order; a double-click shows the order's details. */
class ModifySubmitMenuTest {
    @Test
    void modifyAndSubmitIsEnabledForTheFilledOrderOfTheRow() {
        ExecTableController trades = new ExecTableController();
        ExecOrderPanel panel = (ExecOrderPanel) trades.getContentPane().getComponent(0);
        ModifySubmitMenu menu = panel.getMenu();

        // A null order leaves the menu item disabled.
        menu.setOrder(null);
        assertFalse(menu.menuItem.isEnabled());

        Cell filled = new Cell(new Contract(8314, "IBM", "SMART", "USD", "STK", null));
        // Only the SUCCEEDED state is set; the menu enables for this order and wraps the same Cell
        // instance.
        filled.setState(FixOrderState.SUCCEEDED);
        menu.setOrder(new ExecOrder(filled, null));
        assertTrue(menu.menuItem.isEnabled());
        assertSame(filled, menu.currentOrder.getOrder());
        assertTrue(menu.modifyEnabled, "an unrestricted session may modify");

        // a double-click on the row opens its order's details with the liquidity the order found
        filled.setQuantity(100);
        trades.getTableModel().addReport(new ExecReportElement(new ExecElement(8314, 'B'), filled));
        trades.getTableModel().fireTableDataChanged();
        JTable table = (JTable) ((JScrollPane) panel.getComponent(0)).getViewport().getView();
        // Synthetic click at (5, 5) with a click count of 2, so it reaches showDetails as a
        // double-click.
        panel.showDetails(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
        LiquidityOrderWindow details = null;
        // The last showing LiquidityOrderWindow is taken; if none shows, details stays null and
        // the next line throws.
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof LiquidityOrderWindow) details = (LiquidityOrderWindow) w;
        }
        assertEquals(100, details.getViewModel().getQuantity());
        assertEquals("IBM", details.getViewModel().getUnderlying());
        details.dispose();
        trades.dispose();
    }

    /** A fill made before the trades window opened keeps its own time in the window. */
    @Test
    void aFillMadeBeforeTheWindowOpenedKeepsItsTime() throws Exception {
        try (jclient.ServerLogon logon = new jclient.ServerLogon("tia")) {
            ClientContext context = logon.connectAccount();
            Cell order = new Cell(new Contract(8320, "IBM", "SMART", "USD", "STK", null));
            order.setQuantity(100);
            order.setOrderTypeCode("MKT");
            context.getOrderManager().placeOrder(order, trader.order.OrderSource.USER);
            // Waits up to 5 s (100 × 50 ms) for the fill.
            for (int i = 0; i < 100 && order.getState() != FixOrderState.SUCCEEDED; i++) Thread.sleep(50);
            // The exec time is moved an hour back after the fill but before the window opens. The
            // time column must therefore show the order's own time, not the moment the window
            // loaded.
            long filled = System.currentTimeMillis() - 3600000;
            order.setExecTime(filled);
            ExecTableController trades = new ExecTableController(context);
            // Column 4 of the last row holds the time as HH:mm:ss in the default time zone.
            assertEquals(new java.text.SimpleDateFormat("HH:mm:ss").format(new java.util.Date(filled)),
                    trades.getTableModel().getValueAt(trades.getTableModel().getRowCount() - 1, 4));
            trades.dispose();
        }
    }

    /** Modify and Submit refuses a quantity that is no number with the size error and asks again. */
    @Test
    void modifyAndSubmitRefusesATextThatIsNoSize() throws Exception {
        ExecTableController trades = new ExecTableController();
        ExecOrderPanel panel = (ExecOrderPanel) trades.getContentPane().getComponent(0);
        Cell filled = new Cell(new Contract(8314, "IBM", "SMART", "USD", "STK", null));
        filled.setQuantity(100);
        // invokeLater, not invokeAndWait, so the test thread stays free to answer the dialogs that
        // modifyAndSubmit shows.
        javax.swing.SwingUtilities.invokeLater(() -> panel.modifyAndSubmit(new ExecOrder(filled, null)));
        javax.swing.JOptionPane ask = pane();
        ask.setInputValue("abc");
        // Setting the value answers and closes the input dialog with the text abc, which is no
        // size.
        ask.setValue(javax.swing.JOptionPane.OK_OPTION);
        javax.swing.JOptionPane error = pane();
        assertEquals(ji18n.Language.get("Invalid_size"), error.getMessage());
        error.setValue(javax.swing.JOptionPane.OK_OPTION);
        // The quantity asked for again is cancelled, leaving the order's quantity at 100.
        pane().setValue(javax.swing.JOptionPane.CANCEL_OPTION);
        assertEquals(100, filled.getQuantity());
        trades.dispose();
    }

    /** the option pane of a dialog showing now that is not answered yet */
    private static javax.swing.JOptionPane pane() throws InterruptedException {
        // Polls up to 200 times every 20 ms (about 4 s) for a showing JDialog that holds an
        // unanswered option pane, and throws AssertionError if none appears.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                javax.swing.JOptionPane pane = w.isShowing() && w instanceof javax.swing.JDialog ? find((java.awt.Container) w) : null;
                if (pane != null) return pane;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no dialog shows");
    }

    private static javax.swing.JOptionPane find(java.awt.Container container) {
        for (java.awt.Component c : container.getComponents()) {
            // A pane whose value is still UNINITIALIZED_VALUE has not been answered. This skips
            // dialogs already answered by setValue that may still be listed as showing.
            if (c instanceof javax.swing.JOptionPane && ((javax.swing.JOptionPane) c).getValue() == javax.swing.JOptionPane.UNINITIALIZED_VALUE) {
                return (javax.swing.JOptionPane) c;
            }
            javax.swing.JOptionPane found = c instanceof java.awt.Container ? find((java.awt.Container) c) : null;
            if (found != null) return found;
        }
        return null;
    }
}

/*
 * Tests that two menu commands send a working order again at a new price, against a logged-in
 * session. Each test places a 100-share limit buy at 1.0, waits for ACCEPTED, raises the
 * instrument's ask to 2.0, triggers the command and then expects a fresh PENDING followed by
 * ACCEPTED. A watcher pushes every state change of the order onto a blocking queue, and the test
 * thread reads that queue with timeouts. The first test calls the action directly. The second
 * opens the Modify Multiple Orders confirmation, finds its OK button by walking the dialog's
 * components, and clicks it.
 */
package jclient.action.ui2menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
import jclient.MainWindow;
import jclient.TablePage;
import jclient.ServerLogon;
import jfix.FixOrderState;
import trader.common.tag.Tag;
import trader.order.OrderSource;

/** Update Prices sends the page's working orders again, each moved to its side's current quote (a buy to the ask). */
class UpdatePricesActionTest {
    @Test
    void theWorkingOrderOfThePageIsSentAgainAtTheCurrentAsk() throws Exception {
        ServerLogon logon = new ServerLogon("ann");
        ClientContext context = ClientContext.getInstance();
        // A one-element array lets the lambda that runs on the event thread hand the new window
        // back, since a captured local must be effectively final.
        MainWindow[] window = new MainWindow[1];
        try {
            logon.connectAccount();
            // invokeAndWait builds and initializes the window on the Swing thread and blocks until
            // that is done, so getCurrentPage below sees a ready window.
            SwingUtilities.invokeAndWait(() -> {
                window[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
                window[0].initialize();
            });
            TablePage page = window[0].getCurrentPage();
            BlockingQueue<FixOrderState> states = new LinkedBlockingQueue<>();
            Cell order = new Cell(new Contract(8315, "MSFT", "SMART", "USD", "STK", null));
            order.setQuantity(100);
            order.setOrderTypeCode("LMT");
            order.setLimitPrice(1.0);
            // The watcher may run on whichever thread delivers order updates, so a
            // LinkedBlockingQueue carries the states to the test thread.
            order.watch((o, arg) -> states.add(((Cell) arg).getState()));
            // Inserting the row puts the order on the current page, where the action looks for
            // working orders.
            SwingUtilities.invokeAndWait(() -> page.insertRow(-1, order));
            context.getOrderManager().placeOrder(order, OrderSource.USER);
            // Draining up to ACCEPTED makes the order a working one and consumes the states of the
            // first send, so the next poll sees only what the resend reports.
            await(states, FixOrderState.ACCEPTED);

            // The new ask of 2.0 differs from the 1.0 limit, so a resend at the ask must change
            // the limit price, which is asserted further down.
            order.getInstrument().getMarketData().update(jclient.record.SnapshotMarketData.ASK, 2.0);
            SwingUtilities.invokeAndWait(() ->
                    new UpdatePricesAction(new MenuFeature(window[0]), new Tag("Update_Prices")).perform((java.awt.event.ActionEvent) null));
            // A plain poll is used rather than await because the very next report must be PENDING;
            // a null after 10 seconds fails the assertion as well.
            assertEquals(FixOrderState.PENDING, states.poll(10, TimeUnit.SECONDS));
            await(states, FixOrderState.ACCEPTED);
            assertNotEquals(1.0, order.getLimitPrice(), "the limit moves to the ask");
            // Cancelling keeps the order from staying live after the test.
            context.getOrderManager().cancel(order);
        } finally {
            if (window[0] != null) {
                SwingUtilities.invokeAndWait(() -> {
                    context.getFrameManager().unregister(window[0]);
                    window[0].dispose();
                });
            }
            logon.close();
        }
    }

    /** Modify Multiple Orders asks first; on OK the selected working order goes again. */
    @Test
    void modifyMultipleOrdersSendsTheSelectedOrderAgainOnOk() throws Exception {
        ServerLogon logon = new ServerLogon("amy");
        ClientContext context = ClientContext.getInstance();
        MainWindow[] window = new MainWindow[1];
        try {
            logon.connectAccount();
            SwingUtilities.invokeAndWait(() -> {
                window[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
                window[0].initialize();
                window[0].setVisible(true);
            });
            TablePage page = window[0].getCurrentPage();
            BlockingQueue<FixOrderState> states = new LinkedBlockingQueue<>();
            Cell order = new Cell(new Contract(8318, "MSFT", "SMART", "USD", "STK", null));
            order.setQuantity(100);
            order.setOrderTypeCode("LMT");
            order.setLimitPrice(1.0);
            order.watch((o, arg) -> states.add(((Cell) arg).getState()));
            SwingUtilities.invokeAndWait(() -> page.insertRow(-1, order));
            context.getOrderManager().placeOrder(order, OrderSource.USER);
            await(states, FixOrderState.ACCEPTED);

            order.getInstrument().getMarketData().update(jclient.record.SnapshotMarketData.ASK, 2.0);
            SwingUtilities.invokeAndWait(() -> page.getTable().setRowSelectionInterval(0, 0));
            // invokeLater is used because the command waits for its confirmation to be answered;
            // invokeAndWait would block this thread before it could press OK.
            SwingUtilities.invokeLater(() -> window[0].onModifyMultipleOrders());
            javax.swing.JButton ok = null;
            // its own question, by its title: a message box of an earlier test may show too
            for (int i = 0; i < 1000 && ok == null; i++) {
                Thread.sleep(20);
                for (java.awt.Window w : java.awt.Window.getWindows()) {
                    // The title is compared with the localized MassEdit_Title and the button text
                    // with the look and feel's OK text, so the match holds in any language the UI
                    // runs in.
                    if (w instanceof javax.swing.JDialog && w.isVisible() && ji18n.Language.get("MassEdit_Title").equals(((javax.swing.JDialog) w).getTitle())) {
                        ok = button((java.awt.Container) w, javax.swing.UIManager.getString("OptionPane.okButtonText"));
                    }
                }
            }
            assertNotNull(ok, "the confirmation shows");
            javax.swing.JButton press = ok;
            // doClick runs on the Swing thread, and invokeAndWait returns only after the button's
            // listeners have run.
            SwingUtilities.invokeAndWait(press::doClick);
            assertEquals(FixOrderState.PENDING, states.poll(10, TimeUnit.SECONDS));
            await(states, FixOrderState.ACCEPTED);
            context.getOrderManager().cancel(order);
        } finally {
            if (window[0] != null) {
                SwingUtilities.invokeAndWait(() -> {
                    context.getFrameManager().unregister(window[0]);
                    window[0].dispose();
                });
            }
            logon.close();
        }
    }

    /**
     * Does a depth-first search in component order and returns the first JButton whose text equals
     * the given text exactly, or null if the tree has none.
     */
    private static javax.swing.JButton button(java.awt.Container container, String text) {
        for (java.awt.Component c : container.getComponents()) {
            if (c instanceof javax.swing.JButton && text.equals(((javax.swing.JButton) c).getText())) {
                return (javax.swing.JButton) c;
            }
            if (c instanceof java.awt.Container) {
                javax.swing.JButton found = button((java.awt.Container) c, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Skips any other states until the expected one arrives. Each poll waits at most 10 seconds,
     * and a timeout fails with "no <state> report", so the method returns only after seeing the
     * expected state.
     */
    private static void await(BlockingQueue<FixOrderState> states, FixOrderState expected) throws InterruptedException {
        FixOrderState state;
        do {
            state = states.poll(10, TimeUnit.SECONDS);
            assertNotNull(state, "no " + expected + " report");
        } while (state != expected);
    }
}

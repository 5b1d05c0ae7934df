/*
 * Tests Buy and Transmit on a logged-in session. An IBM ticker row with an ask of 1000000 is
 * inserted and selected, and Buy in a row menu built for the window adds an order row under it.
 * The test checks that this row is a buy limit at the ask with the same contract and that it has
 * not been sent. Transmit is then clicked, and the test waits until the order reports SUCCEEDED.
 */
package jclient.popup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.ClientContext;
import jclient.ServerLogon;
import jclient.Contract;
import jclient.MainWindow;
import jclient.Row;
import jclient.TablePage;
import jclient.record.SnapshotMarketData;
import jfix.FixOrderState;

/** Buy on a ticker row of a page adds an unsent order row under it; Transmit sends it and the stand-in fills it. */
class RowPopupMenuOrderTest {
    @Test
    void buyThenTransmitFillsTheOrderRow() throws Exception {
        ServerLogon logon = new ServerLogon("ann");
        ClientContext context = ClientContext.getInstance();
        MainWindow[] window = new MainWindow[1];
        try {
            logon.connectAccount();
            SwingUtilities.invokeAndWait(() -> {
                window[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
                window[0].initialize();
            });
            TablePage page = window[0].getCurrentPage();
            Row ticker = new Row(new Contract(8314, "IBM", "SMART", "USD", "STK", null));
            // The ask is set before Buy, so the order's limit price is expected to be this
            // 1000000.
            ticker.getInstrument().getMarketData().update(SnapshotMarketData.ASK, 1000000);
            // The same menu is used for both clicks; between them the selection moves to the order
            // row, as asserted below.
            RowPopupMenu menu = new RowPopupMenu(window[0]);
            SwingUtilities.invokeAndWait(() -> {
                page.insertRow(-1, ticker);
                page.getTable().setRowSelectionInterval(0, 0);
                // The row is selected inside the same event-thread task, so Buy sees row 0
                // selected.
                item(menu, "Buy").doClick();
            });

            // the order row stands under the ticker row, selected, a buy limit at the ask, not sent
            assertEquals(2, page.getRowCount());
            // The cast fails if the new row is not an order Cell.
            Cell order = (Cell) page.getRow(1);
            // assertSame requires the very Contract instance of the ticker row, not an equal one.
            assertSame(ticker.getContract(), order.getContract());
            // '1' is the FIX side code for a buy.
            assertEquals('1', order.getSide());
            assertEquals(1000000, order.getLimitPrice());
            // NONE means the order has not been sent yet.
            assertEquals(FixOrderState.NONE, order.getState());
            assertEquals(1, page.getTable().getSelectedRow());

            BlockingQueue<FixOrderState> states = new LinkedBlockingQueue<>();
            // The watcher is attached only after Buy, so the queue holds only the states that
            // follow Transmit.
            order.watch((o, arg) -> states.add(((Cell) arg).getState()));
            SwingUtilities.invokeAndWait(() -> item(menu, "Transmit").doClick());
            FixOrderState state;
            // Intermediate states are skipped until SUCCEEDED. Each step may wait 10 seconds, and
            // a timeout fails with "the order was not filled".
            do {
                state = states.poll(10, TimeUnit.SECONDS);
                assertNotNull(state, "the order was not filled");
            } while (state != FixOrderState.SUCCEEDED);
            // A filled order is expected to be no longer active.
            assertFalse(order.isActive());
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
     * Searches only the menu's top-level components, not submenus, for a JMenuItem whose text
     * matches exactly, and throws if none does.
     */
    private static JMenuItem item(RowPopupMenu menu, String text) {
        for (int i = 0; i < menu.getComponentCount(); i++) {
            if (menu.getComponent(i) instanceof JMenuItem && text.equals(((JMenuItem) menu.getComponent(i)).getText())) {
                return (JMenuItem) menu.getComponent(i);
            }
        }
        throw new AssertionError("no " + text + " item");
    }
}

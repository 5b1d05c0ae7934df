/*
 * Drives the Update Prices command end to end. A logged-on session gets a main window and its
 * hotkey editor, and a limit order is placed from the window's current page. A Ctrl+U binding is
 * then added through the editor, and a synthetic key press is fed to the global key handler. The
 * order's watcher queues each reported state, and await drains that queue until a wanted state
 * arrives. Swing objects are built, used and disposed on the event thread. The finally block
 * removes the hotkey, dialog, window registration and logon even when an assertion fails.
 */
package pelbetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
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
import trader.order.OrderSource;

/**
 * A key added in the hotkey editor for the main window's Update Prices command sends the page's working order
 * again, moved to the current ask.
 */
class UpdatePricesHotkeyTest {
    @Test
    void anAddedUpdatePricesKeySendsTheWorkingOrderAgain() throws Exception {
        ServerLogon logon = new ServerLogon("una");
        ClientContext context = ClientContext.getInstance();
        // The lambdas run on the event thread and must set values the test thread reads later, but
        // a captured local must be effectively final, so these one-element arrays hold the values
        // instead.
        MainWindow[] window = new MainWindow[1];
        HotkeyConfigDialog[] dialog = new HotkeyConfigDialog[1];
        HotkeyMgr hotkeys = context.getHotkeyManager();
        Hotkey[] added = new Hotkey[1];
        try {
            logon.connectAccount();
            SwingUtilities.invokeAndWait(() -> {
                window[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
                window[0].initialize();
                dialog[0] = new HotkeyConfigDialog(window[0], hotkeys);
            });
            // Every registered command is scanned, so if several are UpdatePricesAction the last
            // one found is used.
            HotkeyAction command = null;
            for (Object c : hotkeys.getCommands()) {
                if (c instanceof UpdatePricesAction) {
                    command = (HotkeyAction) c;
                }
            }
            assertNotNull(command, "the editor offers Update Prices");
            TablePage page = window[0].getCurrentPage();
            BlockingQueue<FixOrderState> states = new LinkedBlockingQueue<>();
            Cell order = new Cell(new Contract(8319, "MSFT", "SMART", "USD", "STK", null));
            order.setQuantity(100);
            order.setOrderTypeCode("LMT");
            order.setLimitPrice(1.0);
            // Each notification carries the cell, and its current state is queued; the queue is
            // unbounded, so add never fails while the test waits.
            order.watch((o, arg) -> states.add(((Cell) arg).getState()));
            SwingUtilities.invokeAndWait(() -> page.insertRow(-1, order));
            context.getOrderManager().placeOrder(order, OrderSource.USER);
            await(states, FixOrderState.ACCEPTED);

            // The ask of 2.0 sits away from the 1.0 limit, so the final price check can see the
            // limit move.
            order.getInstrument().getMarketData().update(jclient.record.SnapshotMarketData.ASK, 2.0);
            added[0] = new Hotkey(KeyEvent.VK_U, InputEvent.CTRL_DOWN_MASK, command);
            boolean[] handled = new boolean[1];
            SwingUtilities.invokeAndWait(() -> {
                dialog[0].addHotkey(added[0]);
                KeyEvent e = new KeyEvent(page.getTable(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                        InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_U, KeyEvent.CHAR_UNDEFINED);
                // The event goes straight to the handler rather than through the system event
                // queue; the test takes a consumed event as a handled one.
                GlobalKeyHandler.INSTANCE.eventDispatched(e);
                handled[0] = e.isConsumed();
            });
            assertTrue(handled[0], "Ctrl+U runs Update Prices");
            // The first state after the key press must be PENDING within ten seconds; a timeout's
            // null or any other state fails here, not in await.
            assertEquals(FixOrderState.PENDING, states.poll(10, TimeUnit.SECONDS));
            await(states, FixOrderState.ACCEPTED);
            assertNotEquals(1.0, order.getLimitPrice(), "the limit moves to the ask");
            context.getOrderManager().cancel(order);
        } finally {
            SwingUtilities.invokeAndWait(() -> {
                hotkeys.getHotkeys().remove(added[0]);
                if (dialog[0] != null) {
                    dialog[0].dispose();
                }
                if (window[0] != null) {
                    context.getFrameManager().unregister(window[0]);
                    window[0].dispose();
                }
            });
            logon.close();
        }
    }

    /**
     * Any state other than the expected one is discarded. Each poll waits up to ten seconds, and a
     * timeout fails the test with the expected state named in the message.
     */
    private static void await(BlockingQueue<FixOrderState> states, FixOrderState expected) throws InterruptedException {
        FixOrderState state;
        do {
            state = states.poll(10, TimeUnit.SECONDS);
            assertNotNull(state, "no " + expected + " report");
        } while (state != expected);
    }
}

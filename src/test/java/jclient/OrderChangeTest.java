/*
 * Drives a limit order through the connected session's order monitor. Each Cell's watcher pushes
 * its state into a queue, and the test reads that queue in order to check the reports for a place,
 * a quantity modify, a cancel and a price modify. The ServerLogon must be connected with its
 * account before any order is placed. Closing it in the finally block ends the session and the
 * StubServer even when an assertion fails.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import jfix.FixOrderState;
import trader.order.OrderSource;

/** A working limit order is modified (35=G) and cancelled (35=F) through the session's order manager against the server stand-in. */
class OrderChangeTest {
    @Test
    void workingOrderIsModifiedAndCancelled() throws Exception {
        ServerLogon logon = new ServerLogon("ann");
        ClientContext context = ClientContext.getInstance();
        try {
            logon.connectAccount();
            ClientContext.OrderMonitor orders = context.getOrderManager();

            // a buy limit far below the market works; a modify of its quantity is reported (39=5), a cancel ends it
            BlockingQueue<FixOrderState> states = new LinkedBlockingQueue<>();
            // Changing the quantity on the already working cell and calling placeOrder again is
            // the modify. The queue must then give PENDING and then ACCEPTED, each within ten
            // seconds; poll returns null on timeout, which fails the assertEquals.
            Cell order = limitBuy(states);
            orders.placeOrder(order, OrderSource.USER);
            await(states, FixOrderState.ACCEPTED);
            order.setQuantity(200);
            orders.placeOrder(order, OrderSource.USER);
            assertEquals(FixOrderState.PENDING, states.poll(10, TimeUnit.SECONDS));
            assertEquals(FixOrderState.ACCEPTED, states.poll(10, TimeUnit.SECONDS));
            assertTrue(order.isActive());
            // cancel reports true for the working order and false once that order has been
            // cancelled, as the last assertion of this block checks.
            assertTrue(orders.cancel(order));
            assertEquals(FixOrderState.CANCELLED, states.poll(10, TimeUnit.SECONDS));
            assertFalse(order.isActive());
            assertFalse(orders.cancel(order), "a cancelled order is not cancelled again");

            // a modify that makes the limit marketable fills the order
            BlockingQueue<FixOrderState> other = new LinkedBlockingQueue<>();
            Cell raised = limitBuy(other);
            orders.placeOrder(raised, OrderSource.USER);
            await(other, FixOrderState.ACCEPTED);
            // Raising the limit from 1.0 to 1000000 makes the order marketable, so the await
            // passes over any states in between until SUCCEEDED arrives.
            raised.setLimitPrice(1000000);
            orders.placeOrder(raised, OrderSource.USER);
            await(other, FixOrderState.SUCCEEDED);
            assertFalse(raised.isActive());
        } finally {
            logon.close();
        }
    }

    /**
     * Builds a 100-unit limit order at 1.0 and registers a watcher that adds the cell's state to
     * the given queue on each notification. The queue therefore holds the states in the order they
     * were reported.
     */
    private static Cell limitBuy(BlockingQueue<FixOrderState> states) {
        Cell cell = new Cell(new Contract(8315, "MSFT", "SMART", "USD", "STK", null));
        cell.setQuantity(100);
        cell.setOrderTypeCode("LMT");
        cell.setLimitPrice(1.0);
        cell.watch((o, arg) -> states.add(((Cell) arg).getState()));
        return cell;
    }

    /**
     * Takes states until the expected one appears and drops the others before it. Each wait lasts
     * up to ten seconds; a timeout yields null, which fails the assertNotNull with a message
     * naming the missing state.
     */
    private static void await(BlockingQueue<FixOrderState> states, FixOrderState expected) throws InterruptedException {
        FixOrderState state;
        do {
            state = states.poll(10, TimeUnit.SECONDS);
            assertNotNull(state, "no " + expected + " report");
        } while (state != expected);
    }
}

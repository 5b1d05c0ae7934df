/*
 * Logs an account on, builds a FundamentalsQuoteComponent on the Swing thread and wraps it in a
 * FundamentalsHotkeyHandler. It fires the Sell action twice, first with no selected rows and then
 * with one book entry. The first must throw a HotkeyException. The second must add exactly one
 * sell order, with the entry's price as its limit, to the context's order registry. The logon is
 * closed in a finally block whatever happens.
 */
package feature.company.fundamentals.logic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
import jclient.Instrument2;
import jclient.ServerLogon;

import lannovio.BookEntry;

import pelbetec.CreateOrderAction;
import pelbetec.HotkeyException;
import pelbetec.selection.OrderRecord;

/** The Sell hotkey on a level of a book shown with the fundamentals quote table places a limit order at the level's price. */
class FundamentalsHotkeyHandlerTest {
    @Test
    void sellOnABookLevelPlacesALimitOrderAtItsPrice() throws Exception {
        ServerLogon logon = new ServerLogon("funda");
        try {
            ClientContext context = logon.connectAccount();
            FundamentalsQuoteComponent[] node = new FundamentalsQuoteComponent[1];
            // The component is built on the event thread and published through a one-element
            // array, since a lambda cannot assign a local.
            SwingUtilities.invokeAndWait(() -> node[0] = new FundamentalsQuoteComponent(null));
            FundamentalsHotkeyHandler handler = new FundamentalsHotkeyHandler(node[0]);
            // An empty selection has no level to price from, so the handler throws instead of
            // placing an order.
            assertThrows(HotkeyException.class, () -> handler.createOrder(CreateOrderAction.SELL, new OrderRecord[0]));

            Instrument2 ibm = new Contract(8314, "IBM", "SMART", "USD", "STK", null);
            // The count is taken first so the check is relative to whatever orders the logon
            // already holds.
            int before = context.getOrderRegistry().getCells().length;
            // One book level at 101.5 for 300 shares of IBM; its price must become the new order's
            // limit.
            handler.createOrder(CreateOrderAction.SELL, new OrderRecord[] { new BookEntry(ibm, 101.5, 300, null) });

            Cell[] cells = context.getOrderRegistry().getCells();
            assertEquals(before + 1, cells.length);
            // The newest order is taken to be the last registry cell.
            Cell placed = cells[cells.length - 1];
            assertTrue(placed.isSell(), "a sell order");
            assertEquals(101.5, placed.getLimitPrice(), 1e-9);
        } finally {
            logon.close();
        }
    }
}

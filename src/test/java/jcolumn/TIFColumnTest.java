/*
 * Checks the time-in-force column in two parts. Offline, a new order shows DAY, and choosing GTD
 * swaps the cell editor for a DateFieldEditor that refuses text with a time after the date.
 * Setting a bare date then yields "GTD 20301231". Online, the test logs on, places an IOC limit
 * order for 100 shares at 1.0, and reads the order's states from a queue until CANCELLED arrives.
 */
package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
import jclient.ServerLogon;

import jfix.FixOrderState;

import trader.order.OrderSource;

import veldaren.DateFieldEditor;

class TIFColumnTest {

    /** An order good till a date asks for its date; an immediate-or-cancel order that does not fill is cancelled by the server. */
    @Test
    void sendsTheOrdersTimeInForce(@TempDir Path settings) throws Exception {
        System.setProperty("settings.dir", settings.toString());
        TIFColumn column = (TIFColumn) TickerColumns.getCatalog().getColumn(TIFColumn.ID);
        Cell dated = new Cell(new Contract(8316, "MSFT", "SMART", "USD", "STK", null));
        assertEquals("DAY", column.getValue(dated));
        column.setValue(null, dated, "GTD");
        assertEquals(DateFieldEditor.class, column.getCellEditor(null, dated).getClass());
        DateFieldEditor editor = (DateFieldEditor) column.getCellEditor(null, dated);
        // a date with more after it is no date: the editor stays open
        ((javax.swing.JTextField) editor.getComponent()).setText("20301231 15:00");
        assertFalse(editor.stopCellEditing());
        // The date is set through setValue after GTD, and the shown value joins the two.
        column.setValue(null, dated, "20301231");
        assertEquals("GTD 20301231", column.getValue(dated));

        ServerLogon logon = new ServerLogon("ann");
        try {
            logon.connectAccount();
            BlockingQueue<FixOrderState> states = new LinkedBlockingQueue<>();
            Cell cell = new Cell(new Contract(8315, "MSFT", "SMART", "USD", "STK", null));
            cell.setQuantity(100);
            cell.setOrderTypeCode("LMT");
            cell.setLimitPrice(1.0);
            // Each notification queues the cell's state at that moment, so the loop sees the
            // states in the order they were reported.
            cell.watch((o, arg) -> states.add(((Cell) arg).getState()));
            // IOC is set before placeOrder, so the order goes out with it.
            column.setValue(null, cell, "IOC");
            ClientContext.getInstance().getOrderManager().placeOrder(cell, OrderSource.USER);
            FixOrderState state;
            do {
                // poll returns null when nothing is queued within ten seconds, which fails the
                // assertNotNull; a fill instead of a cancel would leave the loop polling until
                // then.
                state = states.poll(10, TimeUnit.SECONDS);
                assertNotNull(state, "no cancel of the immediate-or-cancel order");
            } while (state != FixOrderState.CANCELLED);
        } finally {
            // Closing in finally ends the session even when an assertion fails.
            logon.close();
        }
    }
}

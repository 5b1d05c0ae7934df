/*
 * Tests cancel column 3320. The first test renders an order cell: ACCEPTED shows "Cancel", the "X"
 * short text and the palette's button background, while CANCELLED shows empty text. The second
 * test places a limit buy on a logged-in session, waits for ACCEPTED, sends a plain left click
 * through cellReleased and waits for CANCELLED.
 */
package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.MouseEvent;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
import jclient.ServerLogon;

import jfix.FixOrderState;

class CancelOrderColumnTest {

    /** A working order's row shows the cancel button in the button colours; an order that works no more shows none. */
    @Test
    void showsTheCancelButtonOfWorkingOrders(@TempDir Path settings) {
        System.setProperty("settings.dir", settings.toString());
        CancelOrderColumn column = (CancelOrderColumn) TickerColumns.getCatalog().getColumn(3320);
        // The column is initialized with no page or layout before it renders.
        column.initColumn(null, null, 3320);
        Cell cell = new Cell(new Contract(7791, "CXLA", "SMART", "USD", "STK", null));
        JLabel label = new JLabel();

        cell.setState(FixOrderState.ACCEPTED);
        column.renderCell(null, cell, label, false, false);
        assertEquals("Cancel", label.getText());
        // The short text and the surrounding background are passed to the label as client
        // properties.
        assertEquals("X", label.getClientProperty("abbrText"));
        assertEquals(jutils.ColorPalette.buttonBackground, label.getClientProperty("aroundBg"));

        cell.setState(FixOrderState.CANCELLED);
        column.renderCell(null, cell, label, false, false);
        // The same label is reused, so the empty text replaces the earlier "Cancel".
        assertEquals("", label.getText());
    }

    /** A plain click on a working limit order's Cancel button cancels it at the stand-in. */
    @Test
    void clickCancelsTheWorkingOrder() throws Exception {
        ServerLogon logon = new ServerLogon("cxl");
        try {
            logon.connectAccount();
            Cell order = new Cell(new Contract(8315, "MSFT", "SMART", "USD", "STK", null));
            order.setQuantity(100);
            order.setOrderTypeCode("LMT");
            order.setLimitPrice(1.0);
            BlockingQueue<FixOrderState> states = new LinkedBlockingQueue<>();
            order.watch((o, arg) -> states.add(((Cell) arg).getState()));
            ClientContext.getInstance().getOrderManager().placeOrder(order, trader.order.OrderSource.USER);
            // The order must be working, that is ACCEPTED, before the click.
            await(states, FixOrderState.ACCEPTED);
            CancelOrderColumn column = (CancelOrderColumn) TickerColumns.getCatalog().getColumn(3320);
            JLabel button = new JLabel();
            // The event is MOUSE_CLICKED with no modifiers, at (1, 1), a click count of 1 and
            // button 1, with the label as its source.
            column.cellReleased(null, order, new MouseEvent(button, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
            await(states, FixOrderState.CANCELLED);
        } finally {
            logon.close();
        }
    }

    /**
     * Stops on a null poll as well as on the expected state and then asserts equality, so a
     * 10-second timeout fails as expected-versus-null.
     */
    private static void await(BlockingQueue<FixOrderState> states, FixOrderState expected) throws InterruptedException {
        FixOrderState state;
        do {
            state = states.poll(10, TimeUnit.SECONDS);
        } while (state != null && state != expected);
        assertEquals(expected, state);
    }
}

/*
 * Drives the Transmit column's mouse handler on a logged-on session. One test watches the order's
 * state changes through a queue until SUCCEEDED. It then clicks again and expects no further state
 * within two seconds. The other test clicks a plain row with no order and expects no exception.
 * The logon is closed in a finally block, so a failed assertion does not leave the session open.
 */
package pelbetec;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.event.MouseEvent;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.Contract;
import jclient.Row;
import jclient.ServerLogon;

import jcolumn.TransOrderColumn;

import jfix.FixOrderState;

import stubserver.StubServer;

/**
 * A click on an order's Transmit button runs the main window's mouse hotkey: the trade service transmits the
 * order, which fills; a click on the filled order sends nothing again.
 */
class TradeHotkeyHandlerTest {
    @Test
    void aTransmitClickSendsTheOrderOnce() throws Exception {
        ServerLogon logon = new ServerLogon("tess");
        try {
            logon.connectAccount();
            // The blocking queue lets the test wait, with a timeout, for each state the watcher
            // reports.
            BlockingQueue<FixOrderState> states = new LinkedBlockingQueue<>();
            Cell order = new Cell(new Contract(StubServer.contractId("HKTR"), "HKTR", "SMART", "USD", "STK", null));
            order.setQuantity(100);
            order.setOrderTypeCode("LMT");
            order.setLimitPrice(1000000);
            order.setState(FixOrderState.NONE);
            order.watch((o, arg) -> states.add(((Cell) arg).getState()));
            TransOrderColumn transmit = new TransOrderColumn();
            // A left-button release with a click count of 1; the lookup below must find a hotkey
            // handler for this event before any click is sent.
            MouseEvent click = new MouseEvent(new JButton(), MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false,
                    MouseEvent.BUTTON1);
            assertNotNull(HotkeyAction.findHandler(click), "no mouse hotkey on the Transmit button");

            transmit.onMouseClick(null, order, click);
            FixOrderState state;
            // Intermediate states are skipped until SUCCEEDED arrives; each poll waits up to ten
            // seconds, and a timeout fails with the message.
            do {
                state = states.poll(10, TimeUnit.SECONDS);
                assertNotNull(state, "the clicked order did not fill");
            } while (state != FixOrderState.SUCCEEDED);

            transmit.onMouseClick(null, order, click);
            assertNull(states.poll(2, TimeUnit.SECONDS), "a filled order is sent again");
        } finally {
            logon.close();
        }
    }

    @Test
    void aTransmitClickOnARowWithoutAnOrderDoesNothing() {
        MouseEvent click = new MouseEvent(new JButton(), MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false,
                MouseEvent.BUTTON1);
        assertDoesNotThrow(() -> new TransOrderColumn().onMouseClick(null, new Row(), click));
    }
}

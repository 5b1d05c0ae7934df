/*
 * Checks that createOrder passes the new order through the overridable prepareOrder before placing
 * it. The subclass sets the session's primary account, and the placed cell must report that
 * account. Try-with-resources closes the logon even when the assertion fails.
 */
package trader.common.hotkey;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
import jclient.OrderCreator;
import jclient.ServerLogon;

import stubserver.StubServer;

import trader.order.Order;
import trader.order.OrderOrigin;

/** A hotkey's order of a window that fills in the order's account is placed in that account. */
class HotkeyCommandTest {
    @Test
    void theOrderIsPlacedAsTheWindowPreparesIt() throws Exception {
        try (ServerLogon logon = new ServerLogon("hkprep")) {
            ClientContext context = logon.connectAccount();
            // Read after connectAccount, from the context it returns.
            String account = context.primaryAccount().account();
            HotkeyCommand window = new HotkeyCommand() {
                protected Order prepareOrder(Order order) {
                    order.setAccount(account);
                    return order;
                }
            };
            Cell placed = window.createOrder(new OrderCreator(),
                    new Contract(StubServer.contractId("IBM"), "IBM", "SMART", "USD", "STK", null), OrderOrigin.DEFAULT);
            assertEquals(account, placed.getAccountText(), "the window's account is not the order's");
        }
    }
}

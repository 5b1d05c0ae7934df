package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import jfix.FixMessage;
import jfix.FixOrderState;
import obtator.jclient.login.LoginModel;
import obtator.jclient.login.LoginParameters;
import obtator.jclient.login.TraderDescriptor;
import obtator.jconnection.ConnectionController;
import obtator.jconnection.ConnectionMessage;
import obtator.jconnection.Controller;
import stubserver.StubServer;
import trader.order.OrderSource;

/** A working limit order is modified (35=G) and cancelled (35=F) through the session's order manager against the server stand-in. */
class OrderChangeTest {
    @Test
    void workingOrderIsModifiedAndCancelled() throws Exception {
        StubServer server = new StubServer(0);
        server.start();
        System.setProperty("login.port", String.valueOf(server.getPort()));
        BlockingQueue<ConnectionMessage> received = new ArrayBlockingQueue<>(10);
        ConnectionController login = new ConnectionController(new TraderDescriptor(true)) {
            public Controller prepareControl() { startConnection(); return getControl(); }
            public void onMessage(ConnectionMessage msg) { received.add(msg); }
            public String getStartupView() { return "S"; }
            public boolean isInteractive() { return false; }
            public void close(boolean userExit) { }
            protected Window getParentWindow() { return null; }
            protected void releaseWindow(Window w) { }
            public LoginParameters getLoginParameters() { return new LoginModel("ann"); }
            public void post(Runnable task) { task.run(); }
            public void showMessage(String message) { }
            public void onLoginFailed(String errorMsg) { received.add(new ConnectionMessage(-1, errorMsg)); }
            public void onLockout() { }
            public void onDownloadError(boolean providerUpdate) { }
        };
        ClientContext context = ClientContext.getInstance();
        try {
            login.prepareControl();
            ConnectionMessage reply = received.poll(10, TimeUnit.SECONDS);
            assertNotNull(reply, "no reply from the server");
            context.setConnection(login.getNode().getSession());
            context.getLoginState().setAccountId(new FixMessage(reply.getText()).getField(1));
            ClientContext.OrderMonitor orders = context.getOrderManager();

            // a buy limit far below the market works; a modify of its quantity is reported (39=5), a cancel ends it
            BlockingQueue<FixOrderState> states = new LinkedBlockingQueue<>();
            Cell order = limitBuy(states);
            orders.placeOrder(order, OrderSource.USER);
            await(states, FixOrderState.ACCEPTED);
            order.setQuantity(200);
            orders.placeOrder(order, OrderSource.USER);
            assertEquals(FixOrderState.PENDING, states.poll(10, TimeUnit.SECONDS));
            assertEquals(FixOrderState.ACCEPTED, states.poll(10, TimeUnit.SECONDS));
            assertTrue(order.isActive());
            assertTrue(orders.cancel(order));
            assertEquals(FixOrderState.CANCELLED, states.poll(10, TimeUnit.SECONDS));
            assertFalse(order.isActive());
            assertFalse(orders.cancel(order), "a cancelled order is not cancelled again");

            // a modify that makes the limit marketable fills the order
            BlockingQueue<FixOrderState> other = new LinkedBlockingQueue<>();
            Cell raised = limitBuy(other);
            orders.placeOrder(raised, OrderSource.USER);
            await(other, FixOrderState.ACCEPTED);
            raised.setLimitPrice(1000000);
            orders.placeOrder(raised, OrderSource.USER);
            await(other, FixOrderState.SUCCEEDED);
            assertFalse(raised.isActive());
        } finally {
            context.setConnection(null);
            login.getNode().getSession().close();
            server.close();
        }
    }

    private static Cell limitBuy(BlockingQueue<FixOrderState> states) {
        Cell cell = new Cell(new Contract(8315, "MSFT", "SMART", "USD", "STK", null));
        cell.setQuantity(100);
        cell.setOrderTypeCode("LMT");
        cell.setLimitPrice(1.0);
        cell.watch((o, arg) -> states.add(((Cell) arg).getState()));
        return cell;
    }

    private static void await(BlockingQueue<FixOrderState> states, FixOrderState expected) throws InterruptedException {
        FixOrderState state;
        do {
            state = states.poll(10, TimeUnit.SECONDS);
            assertNotNull(state, "no " + expected + " report");
        } while (state != expected);
    }
}

package talrenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Window;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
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

/** Places orders through the session's order manager against the server stand-in: a fill reaches the trades table, a zero quantity is rejected. */
class OrderExecutionTest {
    @Test
    void orderIsFilledIntoTheTradesTableAndZeroQuantityRejected() throws Exception {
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
            public LoginParameters getLoginParameters() { return new LoginModel("bob"); }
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
            ExecTableController trades = new ExecTableController(context);
            SwingUtilities.invokeAndWait(() -> { });
            // the session's earlier fills (of other tests in this run) are shown first
            int before = trades.getTableModel().getRowCount();

            Cell buy = new Cell(new Contract(8314, "IBM", "SMART", "USD", "STK", null));
            buy.setQuantity(100);
            context.getOrderManager().placeOrder(buy, OrderSource.USER);
            Cell none = new Cell(new Contract(8314, "IBM", "SMART", "USD", "STK", null));
            none.setQuantity(0);
            context.getOrderManager().placeOrder(none, OrderSource.USER);
            for (int i = 0; i < 100 && (buy.getState() != FixOrderState.SUCCEEDED || none.getState() != FixOrderState.REJECTED); i++) {
                Thread.sleep(50);
            }
            SwingUtilities.invokeAndWait(() -> { });
            assertEquals(FixOrderState.SUCCEEDED, buy.getState());
            assertEquals(FixOrderState.REJECTED, none.getState());
            assertEquals(before + 1, trades.getTableModel().getRowCount());
            assertEquals(8314, trades.getTableModel().getValueAt(before, 0));
            assertEquals("BUY", trades.getTableModel().getValueAt(before, 1));
            trades.dispose();
        } finally {
            context.setConnection(null);
            login.getNode().getSession().close();
            server.close();
        }
    }
}

package jconnection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Window;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jalrotor.AccountValue;
import jalrotor.PortfolioType;
import jalrotor.Position;
import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
import jfix.FixMessage;
import obtator.jclient.login.LoginModel;
import obtator.jclient.login.LoginParameters;
import obtator.jclient.login.TraderDescriptor;
import obtator.jconnection.ConnectionController;
import obtator.jconnection.ConnectionMessage;
import obtator.jconnection.Controller;
import stubserver.StubServer;
import trader.cm.AccountCache;
import trader.common.data.PositionSubscriber;
import trader.order.OrderSource;

/** Logs on to the server stand-in, subscribes to the account and reads its values and positions into the account cache, then again after a fill. */
class AccountSubscriptionTest {
    @Test
    void accountValuesAndPositionsReachTheAccountCache() throws Exception {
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
        BlockingQueue<Position> notified = new ArrayBlockingQueue<>(10);
        PositionSubscriber subscriber = new PositionSubscriber() {
            public void onPosition(Position position) { notified.add(position); }
            public void onEnd() { }
        };
        try {
            login.prepareControl();
            ConnectionMessage reply = received.poll(10, TimeUnit.SECONDS);
            assertNotNull(reply, "no reply from the server");
            context.setConnection(login.getNode().getSession());
            context.getLoginState().setAccountId(new FixMessage(reply.getText()).getField(1));
            AccountCache.INSTANCE.addSubscriber(PortfolioType.IB, subscriber);
            login.getNode().getHandler().subscribeAccount(context);

            AccountValue netLiquidation = null;
            Position usd = null;
            for (int i = 0; i < 100 && (netLiquidation == null || usd == null); i++) {
                Thread.sleep(50);
                SwingUtilities.invokeAndWait(() -> { });
                netLiquidation = AccountCache.INSTANCE.getAccountValues().find("NetLiquidation");
                usd = AccountCache.INSTANCE.getPosition("USD");
            }
            assertNotNull(netLiquidation, "no account values");
            assertEquals("Ubob", netLiquidation.spec().account());
            assertEquals(StubServer.STARTING_CASH, Double.parseDouble(AccountCache.INSTANCE.getAccountValues().find("TotalCashValue").value()));
            assertNotNull(usd, "no USD position");
            assertEquals(StubServer.STARTING_CASH, usd.getCashBalance());
            Position first = notified.poll(5, TimeUnit.SECONDS);
            assertNotNull(first, "the position subscriber was not told");
            assertEquals("USD", first.currency());

            Cell buy = new Cell(new Contract(8314, "IBM", "SMART", "USD", "STK", null));
            buy.setQuantity(100);
            context.getOrderManager().placeOrder(buy, OrderSource.USER);
            double cost = 100 * StubServer.startingPrice("IBM");
            for (int i = 0; i < 100 && AccountCache.INSTANCE.getPosition("USD").getCashBalance() == StubServer.STARTING_CASH; i++) {
                Thread.sleep(50);
                SwingUtilities.invokeAndWait(() -> { });
            }
            usd = AccountCache.INSTANCE.getPosition("USD");
            assertEquals(StubServer.STARTING_CASH - cost, usd.getCashBalance(), 0.01);
            assertEquals(cost, usd.getStockMarketValue(), 0.01);
            assertEquals(StubServer.STARTING_CASH - cost, Double.parseDouble(AccountCache.INSTANCE.getAccountValues().find("TotalCashValue").value()), 0.01);
            assertEquals(StubServer.STARTING_CASH, Double.parseDouble(AccountCache.INSTANCE.getAccountValues().find("NetLiquidation").value()), 0.01);
        } finally {
            AccountCache.INSTANCE.removeSubscriber(PortfolioType.IB, subscriber);
            context.setConnection(null);
            login.getNode().getSession().close();
            server.close();
        }
    }
}

package feature.integratedticket.marketdepth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jccp.MarketDataType;
import jclient.ClientContext;
import jclient.Instrument2;
import jclient.MarketDataRequest;
import jclient.record.DataRecord;
import jcolumn.Layout;
import obtator.jclient.login.LoginModel;
import obtator.jclient.login.LoginParameters;
import obtator.jclient.login.TraderDescriptor;
import obtator.jconnection.ConnectionController;
import obtator.jconnection.ConnectionMessage;
import obtator.jconnection.Controller;
import stubserver.StubServer;

/**
 * Logs on to the server stand-in and shows an instrument's requested deep book in a book side's
 * depth table: its depth feed asks the server for the levels, which reach the table's rows, best
 * first and around the contract's price; closing the table stops the depth.
 */
class DepthTableFeedTest {
    private StubServer server;
    private ConnectionController login;
    private final ClientContext context = ClientContext.getInstance();

    @BeforeEach
    void logOn() throws Exception {
        server = new StubServer(0);
        server.start();
        System.setProperty("login.port", String.valueOf(server.getPort()));
        BlockingQueue<ConnectionMessage> received = new ArrayBlockingQueue<>(10);
        login = new ConnectionController(new TraderDescriptor(true)) {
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
        login.prepareControl();
        assertNotNull(received.poll(10, TimeUnit.SECONDS), "no reply from the server");
        context.setConnection(login.getNode().getSession());
    }

    @AfterEach
    void logOff() throws Exception {
        context.setConnection(null);
        login.getNode().getSession().close();
        server.close();
    }

    @Test
    void levelsOfTheRequestedBookReachTheBidTable() throws Exception {
        Instrument2 instrument = new Instrument2(8314, "IBM", "SMART", "USD", "STK", "");
        instrument.setRequest(new MarketDataRequest(MarketDataType.DEEP, 6));
        DepthTable bids = new DepthTable(() -> instrument, Collections.<Instrument2>emptySet(), Collections.singleton(instrument),
                new DataRecord(), new DataRecord(), new Layout(), '2', false, null, null, null);
        assertTrue(instrument.getDepthFeed().isActive(), "the depth is not requested");
        for (int i = 0; i < 100 && bids.getRowCount() < 6; i++) {
            Thread.sleep(50);
        }
        // the rows are rebuilt on the event thread
        double[] levels = new double[6];
        SwingUtilities.invokeAndWait(() -> {
            assertEquals(6, bids.getRowCount());
            for (int row = 0; row < 6; row++) {
                levels[row] = bids.getRow(row).getPrice();
            }
        });
        double price = StubServer.startingPrice("IBM");
        double previous = Double.MAX_VALUE;
        for (int row = 0; row < 6; row++) {
            assertTrue(levels[row] < previous && levels[row] < price && levels[row] > price * 0.99, "bid level " + row + " at " + levels[row]);
            previous = levels[row];
        }
        bids.release();
        assertFalse(instrument.getDepthFeed().isActive(), "closing the table does not stop the depth");
    }
}

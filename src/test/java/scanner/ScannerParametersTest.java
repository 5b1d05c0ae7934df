package scanner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import obtator.jclient.login.LoginModel;
import obtator.jclient.login.LoginParameters;
import obtator.jclient.login.TraderDescriptor;
import obtator.jconnection.ConnectionController;
import obtator.jconnection.ConnectionMessage;
import obtator.jconnection.Controller;
import rallero.MarketDataListener;
import stubserver.StubServer;

/**
 * Logs on to the server stand-in and asks the scanner manager for the market scanner's parameters:
 * the query goes out once, the answer comes back through the logon connection and is read into the
 * scan types, instruments and locations the scanner offers.
 */
class ScannerParametersTest {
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
    void parametersAskedOfTheServerReachTheScanner() throws Exception {
        ScannerManager manager = context.getScannerManager();
        manager.clearParameters();
        MarketDataListener scanner = new MarketDataListener() { };
        assertSame(ScanParameterResponse.EMPTY, manager.getParameters(scanner));
        ScanParameterResponse parameters = ScanParameterResponse.EMPTY;
        for (int i = 0; i < 100 && parameters == ScanParameterResponse.EMPTY; i++) {
            Thread.sleep(100);
            parameters = manager.getParameters(scanner);
        }
        assertTrue(parameters.isAvailable(), "no parameters from the server");
        assertNotNull(parameters.getScanTypes().findByName("Top % Gainers"));
        assertEquals("STK", parameters.getInstruments().get(0).getType());
        assertEquals("STK.US.MAJOR", parameters.getLocationTree().getLocations("STK.US", DeliveryCriteria.ANY));
    }
}

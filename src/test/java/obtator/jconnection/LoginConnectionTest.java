package obtator.jconnection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import jfix.FixMessage;
import obtator.jclient.login.LoginModel;
import obtator.jclient.login.LoginParameters;
import obtator.jclient.login.TraderDescriptor;
import stubserver.StubServer;

/** Logs in to the server stand-in through the login's connection and waits for the logon reply. */
class LoginConnectionTest {
    @Test
    void logonReplyReachesTheController() throws Exception {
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
            public LoginParameters getLoginParameters() { return new LoginModel("alice"); }
            public void post(Runnable task) { task.run(); }
            public void showMessage(String message) { }
            public void onLoginFailed(String errorMsg) { received.add(new ConnectionMessage(-1, errorMsg)); }
            public void onLockout() { }
            public void onDownloadError(boolean providerUpdate) { }
        };
        try {
            login.prepareControl();
            ConnectionMessage reply = received.poll(10, TimeUnit.SECONDS);
            assertNotNull(reply, "no reply from the server");
            assertEquals(ConnectionMessage.LOGON, reply.getId(), String.valueOf(reply.getText()));
            assertEquals("alice", new FixMessage(reply.getText()).getField(553));
            assertTrue(login.isActive());
        } finally {
            login.getNode().getSession().close();
            server.close();
        }
    }
}

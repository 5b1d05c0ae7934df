/*
 * Starts a StubServer on port 0, reads back the port it bound and puts it in the login.port system
 * property. It then logs a user on through a ConnectionController whose window and UI hooks do
 * nothing and whose posted tasks run inline, so the login runs on the calling thread. The
 * constructor waits for the logon reply. connect or connectAccount then hand the session to the
 * shared ClientContext, and close undoes that and shuts down the session and the server.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Window;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import jfix.FixMessage;
import obtator.jclient.login.LoginModel;
import obtator.jclient.login.LoginParameters;
import obtator.jclient.login.TraderDescriptor;
import obtator.jconnection.ConnectionController;
import obtator.jconnection.ConnectionMessage;
import obtator.jconnection.Controller;
import stubserver.StubServer;

/** Test helper: starts the server stand-in and logs a user on to it through the program's login classes. */
public class ServerLogon implements AutoCloseable {
    public final StubServer server = new StubServer(0);
    public final ConnectionController login;
    /** the server's logon reply */
    public final ConnectionMessage reply;
    /**
     * Set by connect, so close clears the ClientContext connection only when this logon installed
     * it.
     */
    private boolean connected;
    /** the messages the session hands the login's controller after the reply */
    public final BlockingQueue<ConnectionMessage> messages = new ArrayBlockingQueue<>(10);

    private final String user;

    public ServerLogon(String user) throws Exception {
        this.user = user;
        server.start();
        System.setProperty("login.port", String.valueOf(server.getPort()));
        BlockingQueue<ConnectionMessage> received = messages;
        login = new ConnectionController(new TraderDescriptor(true)) {
            public Controller prepareControl() { startConnection(); return getControl(); }
            // Every message the controller receives goes into the bounded queue of 10, and so does
            // each login failure, as a ConnectionMessage with code -1 and the error text. add
            // throws if the queue is already full.
            public void onMessage(ConnectionMessage msg) { received.add(msg); }
            public String getStartupView() { return "S"; }
            public boolean isInteractive() { return false; }
            public void close(boolean userExit) { }
            protected Window getParentWindow() { return null; }
            protected void releaseWindow(Window w) { }
            public LoginParameters getLoginParameters() { return new LoginModel(user); }
            // Running posted tasks inline keeps the whole login on the thread that called the
            // constructor.
            public void post(Runnable task) { task.run(); }
            public void showMessage(String message) { }
            public void onLoginFailed(String errorMsg) { received.add(new ConnectionMessage(-1, errorMsg)); }
            public void onLockout() { }
            public void onDownloadError(boolean providerUpdate) { }
        };
        login.prepareControl();
        // The first queued message is taken as the reply, whether it is a logon reply or a
        // failure. poll returns null after ten seconds, and the server is then closed before the
        // assertion fails.
        reply = received.poll(10, TimeUnit.SECONDS);
        if (reply == null) {
            // Closed here because a constructor that fails returns no object for the caller to
            // close.
            close();
        }
        assertNotNull(reply, "no reply from the server");
    }

    /** makes the logon's session the client's connection */
    public ClientContext connect() {
        connected = true;
        ClientContext.getInstance().setConnection(login.getNode().getSession());
        ClientContext.getInstance().getUser().setName(user);
        return ClientContext.getInstance();
    }

    /** connects, with the account the logon reply names */
    public ClientContext connectAccount() {
        connect().getLoginState().setAccountId(new FixMessage(reply.getText()).getField(1));
        return ClientContext.getInstance();
    }

    public void close() throws Exception {
        if (connected) {
            ClientContext.getInstance().setConnection(null);
        }
        // The session is closed before the server it is connected to.
        login.getNode().getSession().close();
        server.close();
    }
}

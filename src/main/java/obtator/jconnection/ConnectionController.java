package obtator.jconnection;

import java.awt.Window;

import jconnection.LogonSession;

import obtator.jclient.login.LoginParameters;
import obtator.jclient.login.TraderDescriptor;

/**
 * Drives one login: starts the connection to the server and hands its messages to the
 * controller that takes over after the logon.
 */
public abstract class ConnectionController {
    private final TraderDescriptor descriptor;
    /**
     * Volatile because startConnection writes it while other threads read it. Readers copy it to a
     * local once, so the null check and the use see the same session.
     */
    private volatile LogonSession node;

    protected ConnectionController(TraderDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public abstract Controller prepareControl();

    public abstract void onMessage(ConnectionMessage msg);

    public abstract String getStartupView();

    public abstract boolean isInteractive();

    public abstract void close(boolean userExit);

    protected abstract Window getParentWindow();

    protected abstract void releaseWindow(Window w);

    public abstract LoginParameters getLoginParameters();

    public abstract void post(Runnable task);

    public abstract void showMessage(String message);

    public abstract void onLoginFailed(String errorMsg);

    public abstract void onLockout();

    public abstract void onDownloadError(boolean providerUpdate);

    public TraderDescriptor getLaunchOptions() {
        return descriptor;
    }

    /** Opens the connection on its own thread and sends the logon. */
    protected void startConnection() {
        // Silent mode is set before the session exists, so it applies from the session's first
        // message.
        iserver.ServerConnection.getInstance().setSilentMode(descriptor.isSilent());
        // Each call replaces the session; getControl and isActive follow the newest one.
        node = new LogonSession(this);
        Thread starter = new Thread(node::connect, "LoginConnect");
        // A daemon thread, so a pending connect does not keep the JVM running on exit.
        starter.setDaemon(true);
        starter.start();
    }

    protected Controller getControl() {
        LogonSession n = node;
        // Null until startConnection has run.
        return n != null ? n.getHandler() : null;
    }

    public LogonSession getNode() {
        return node;
    }

    /** True while the server has accepted the logon and the connection is open. */
    public boolean isActive() {
        LogonSession n = node;
        // False until startConnection has run, and while the logon is pending.
        return n != null && n.isLoggedOn();
    }

    /** After the logon the window that held the login is released. */
    public void onLogon() {
        // Releases whatever window getParentWindow returns at the moment of logon.
        releaseWindow(getParentWindow());
    }
}

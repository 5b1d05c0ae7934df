package obtator.jconnection;

import java.awt.Window;

/**
 * The client side that takes over the connection's messages once a login starts.
 */
public interface Controller {
    /** Waits at most timeout ms until the controller is ready; false on timeout. */
    boolean awaitInitialization(long timeout);

    /**
     * Called for each connection event: the logon reply, a server message, or the disconnection.
     */
    void handleMessage(ConnectionMessage msg);

    boolean hasWindow();

    Window getWindow();

    /** True while the client runs on a logged-on session. */
    boolean isActive();

    void setActive(boolean active);
}

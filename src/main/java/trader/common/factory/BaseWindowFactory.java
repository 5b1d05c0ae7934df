package trader.common.factory;

import jclient.ClientContext;

import veldaren.ManagedWindow;

/**
 * A factory that owns one kind of window of the client: it opens the window, hands out the
 * window for placement and an opener that others use to bring it up.
 */
public abstract class BaseWindowFactory {

    private final ClientContext client;
    private final String windowName;

    protected BaseWindowFactory(ClientContext client, String windowName) {
        this.client = client;
        this.windowName = windowName;
    }

    public ClientContext getClient() {
        return client;
    }

    /** The name the window's settings are saved under. */
    public String getWindowName() {
        return windowName;
    }

    public abstract void openWindow();

    /** The open window, or null when there is none. */
    public abstract ManagedWindow getManagedWindow();

    public abstract WindowOpener getOpener();
}

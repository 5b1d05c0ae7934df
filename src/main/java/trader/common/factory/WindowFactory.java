package trader.common.factory;

import jclient.ClientContext;

import trader.common.WindowCollection;

/**
 * A factory of one kind of window, of which the client may open several: it keeps the slots the
 * windows take.
 */
public abstract class WindowFactory {
    private final ClientContext client;
    private final WindowCollection windows;

    /**
     * The collection keeps the slots the windows take.
     */
    protected WindowFactory(ClientContext client, WindowCollection windows) {
        this.client = client;
        this.windows = windows;
    }

    public ClientContext getClient() {
        return client;
    }

    /**
     * The same collection for the factory's whole life, since the field is final.
     */
    public WindowCollection getWindows() {
        return windows;
    }

    /** The name the windows' settings are saved under. */
    public abstract String getWindowName();

    /** The feature was switched on or off. */
    public abstract void onStateChanged(boolean desiredState);
}

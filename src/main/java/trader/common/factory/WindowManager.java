package trader.common.factory;

import jclient.ClientContext;

import veldaren.ManagedWindow;

/**
 * A feature that owns one window, which it builds when first shown.
 */
public abstract class WindowManager {
    private final ClientContext client;
    private final String title;

    /**
     * The client and title are fixed for the manager's life.
     */
    protected WindowManager(ClientContext client, String title) {
        this.client = client;
        this.title = title;
    }

    public ClientContext getClient() {
        return client;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Builds the window the first time it is shown.
     */
    public abstract void showWindow();

    /** the window while it exists, or null */
    public abstract ManagedWindow getOpenWindow();
}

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

    /**
     * A factory of one window: it has a name but no slots, so getCollection is null and findWindow
     * always returns null.
     */
    protected BaseWindowFactory(ClientContext client, String windowName) {
        this.client = client;
        this.windowName = windowName;
        this.collection = null;
        this.matcher = null;
    }

    private final trader.common.WindowCollection collection;
    private final trader.common.WindowMatcher matcher;

    /** A factory of windows of which several open, in the slots of the collection; the matcher tells its windows. */
    protected BaseWindowFactory(ClientContext client, trader.common.WindowCollection collection, trader.common.WindowMatcher matcher) {
        this.client = client;
        // A factory of several windows has no name of its own, so getWindowName returns null.
        this.windowName = null;
        this.collection = collection;
        this.matcher = matcher;
    }

    /** the slots of the factory's windows; none for a factory of one window */
    public trader.common.WindowCollection getCollection() {
        return collection;
    }

    /** the first of the factory's windows in its slots, or null */
    public jclient.TradeComponent findWindow() {
        return collection == null ? null : collection.findWindow(matcher);
    }

    /**
     * getContext and getClient return the same client.
     */
    public ClientContext getContext() {
        return client;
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

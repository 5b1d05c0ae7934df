package feature.rss.browser;

import jclient.ClientContext;

import trader.tab.Tab;

/**
 * The news browser of a tab.
 */
public class RssBrowser {
    private final ClientContext client;
    private final Tab tab;
    private boolean closed;

    public RssBrowser(ClientContext client, Tab tab) {
        this.client = client;
        this.tab = tab;
    }

    public ClientContext getClient() {
        return client;
    }

    public Tab getTab() {
        return tab;
    }

    /** the tab is removed: the browser shows nothing more */
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}

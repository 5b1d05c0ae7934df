package feature.rss.browser;

import jclient.ClientContext;

import trader.tab.Tab;

/**
 * The news browser of a tab: the tab's news controller.
 */
public class RssBrowser extends NewsController {
    private boolean closed;

    public RssBrowser(ClientContext client, Tab tab) {
        super(client, tab);
    }

    public ClientContext getClient() {
        return super.getClient();
    }

    public Tab getTab() {
        return getTabs();
    }

    /** Called when its tab closes; a closed browser loads no more feeds. */
    public void close() {
        // Set before dispose, so isClosed is already true while dispose runs.
        closed = true;
        dispose();
    }

    public boolean isClosed() {
        return closed;
    }
}

package trader.common.factory;

import jclient.ClientContext;

import trader.rebalance.RebalanceWindowManager;

/**
 * The managers of the session's single windows, each made when first asked for; the menus and
 * selectors open a window through its manager.
 */
public class WindowManagers {
    private final ClientContext client;
    private RebalanceWindowManager rebalance;

    public WindowManagers(ClientContext client) {
        this.client = client;
    }

    /**
     * Synchronized so that two callers at once still get the same single manager.
     */
    public synchronized RebalanceWindowManager getRebalance() {
        // Made on the first call; every later call returns the same manager.
        if (rebalance == null) {
            rebalance = new RebalanceWindowManager(client);
        }
        return rebalance;
    }
}

package scanner;

import jconnection.ServiceAccessListener;

/**
 * Follows the session's services for the scanner: a purge of the service table is a disconnect of
 * the scanner, a new table a refresh (after the changes settle), which subscribes the scan again.
 */
class ConnectionCallback implements ServiceAccessListener {
    private final MarketScanner scanner;

    ConnectionCallback(MarketScanner scanner) {
        this.scanner = scanner;
    }

    public void onServiceAccessTableUpdate() {
        // Table updates go through the debouncer, so a burst of updates leads to a single refresh.
        scanner.debouncer.trigger();
    }

    public void onServiceAccessTablePurge() {
        // A purge disconnects the scanner at once, without the debouncer.
        scanner.onDisconnect(0);
    }
}

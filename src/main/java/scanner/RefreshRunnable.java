package scanner;

/** Refreshes the scanner's view on the event thread (and sends the scan again after a reconnect). */
class RefreshRunnable implements Runnable {
    private final MarketScanner scanner;

    RefreshRunnable(MarketScanner scanner) {
        this.scanner = scanner;
    }

    public void run() {
        // The task holds only the scanner; all work is done in refreshNow.
        scanner.refreshNow();
    }
}

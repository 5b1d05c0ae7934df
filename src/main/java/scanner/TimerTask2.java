package scanner;

/** What the scanner's debouncer runs once changes have settled: a refresh of the scanner. */
class TimerTask2 implements Runnable {
    private final MarketScanner scanner;

    TimerTask2(MarketScanner scanner) {
        this.scanner = scanner;
    }

    public void run() {
        // Runs each time the debouncer fires; the refresh is only scheduled here.
        scanner.scheduleRefresh();
    }
}

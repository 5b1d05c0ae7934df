package scanner;

/** What the scanner's debouncer runs once changes have settled: a refresh of the scanner. */
class ScheduleRefreshTask implements Runnable {
    /**
     * Fixed at construction, so every run refreshes the same scanner.
     */
    private final MarketScanner scanner;

    ScheduleRefreshTask(MarketScanner scanner) {
        this.scanner = scanner;
    }

    public void run() {
        scanner.scheduleRefresh();
    }
}

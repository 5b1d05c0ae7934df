package scanner;

/** after the locations: the scan type's permission is checked */
class QueryFallbackTask implements Runnable {
    private final ScannerTabable tabable;

    QueryFallbackTask(ScannerTabable tabable) {
        this.tabable = tabable;
    }

    /**
     * The task holds nothing but the tab and delegates to the tab's static check.
     */
    public void run() {
        ScannerTabable.runScanTypeCheck(tabable);
    }
}

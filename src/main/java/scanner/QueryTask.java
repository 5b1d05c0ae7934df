package scanner;

/** the query starts with the check of its locations */
class QueryTask implements Runnable {
    private final ScannerTabable tabable;

    QueryTask(ScannerTabable tabable) {
        this.tabable = tabable;
    }

    /**
     * The locations are checked first; the scan type check follows in QueryFallbackTask.
     */
    public void run() {
        tabable.checkLocations();
    }
}

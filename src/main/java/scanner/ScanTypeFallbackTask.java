package scanner;

/** after the scan type: the filters' permissions are checked */
class ScanTypeFallbackTask implements Runnable {
    private final ScannerTabable tabable;

    ScanTypeFallbackTask(ScannerTabable tabable) {
        this.tabable = tabable;
    }

    public void run() {
        // The check is static and takes the tab, so this task only carries the tab to it.
        ScannerTabable.runFilterCheck(tabable);
    }
}

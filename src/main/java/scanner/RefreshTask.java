package scanner;

/** asks for the scan parameters, or shows those that came */
class RefreshTask implements Runnable {
    private final ScannerTabable tabable;

    RefreshTask(ScannerTabable tabable) {
        this.tabable = tabable;
    }

    public void run() {
        // If nothing is loaded, loading starts and nothing is shown yet. If loaded but not ready,
        // this run does nothing.
        if (!tabable.getScannerState().isLoaded()) {
            tabable.getScannerState().load();
        } else if (tabable.getScannerState().isReady()) {
            tabable.reloadAll(false);
            tabable.updateEnabledState();
        }
    }
}

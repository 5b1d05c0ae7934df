package scanner;

/** after the filters: the settings are submitted */
class FilterFallbackTask implements Runnable {
    private final ScannerTabable tabable;

    FilterFallbackTask(ScannerTabable tabable) {
        this.tabable = tabable;
    }

    public void run() {
        tabable.submitForm();
    }
}

package scanner;

/** puts the activity divider back where it was */
class DividerRestoreTask implements Runnable {
    private final ScannerTabable tabable;

    DividerRestoreTask(ScannerTabable tabable) {
        this.tabable = tabable;
    }

    public void run() {
        // This restores the place kept by saveDividerLocation.
        ScannerTabable.splitPaneOf(tabable).setDividerLocation(ScannerTabable.dividerLocationOf(tabable));
    }
}

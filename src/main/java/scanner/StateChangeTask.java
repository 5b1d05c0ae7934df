package scanner;

/** a setting changed: the buttons and the summary follow; the query button shows once there is something to query */
class StateChangeTask implements Runnable {
    /**
     * The tabable is read again on every run, so each run sees its current content and state.
     */
    private final ScannerTabable tabable;
    private final boolean changed;

    StateChangeTask(ScannerTabable tabable, boolean changed) {
        this.tabable = tabable;
        this.changed = changed;
    }

    public void run() {
        tabable.updateButtons(tabable.getScannerContent());
        // The scan type button follows the state's readiness on every run, whether or not anything
        // changed.
        ScannerTabable.scanTypeButtonOf(tabable).setEnabled(tabable.getScannerState().isReady());
        // Only a real change shows the query button and rewrites the summary; otherwise both stay
        // as they were.
        if (changed) {
            ScannerTabable.queryButtonOf(tabable).setVisible(true);
            ScannerTabable.mainPanelOf(tabable).updateSummaryText();
        }
    }
}

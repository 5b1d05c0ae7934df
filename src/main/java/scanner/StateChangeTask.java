package scanner;

/** a setting changed: the buttons and the summary follow */
class StateChangeTask implements Runnable {
    private final ScannerTabable tabable;
    private final boolean changed;

    StateChangeTask(ScannerTabable tabable, boolean changed) {
        this.tabable = tabable;
        this.changed = changed;
    }

    public void run() {
        tabable.updateButtons(tabable.getScannerContent());
        if (changed) {
            ScannerTabable.mainPanelOf(tabable).updateSummaryText();
        }
    }
}

package scanner;

/** the old results go, then the query runs again */
class ClearAndQueryTask implements Runnable {
    private final ScannerTabable tabable;

    ClearAndQueryTask(ScannerTabable tabable) {
        this.tabable = tabable;
    }

    public void run() {
        // The old results are cleared before the query runs again, so the new results never mix
        // with rows from the last scan.
        tabable.getPresenter().clear();
        ScannerTabable.runQuery(tabable);
    }
}

package scanner;

/** takes the scan parameters that came into the tab, on the event thread */
class ParametersTask implements Runnable {
    private final AbstractScannerTabable tabable;
    private final boolean resubscribe;

    ParametersTask(AbstractScannerTabable tabable, boolean resubscribe) {
        this.tabable = tabable;
        this.resubscribe = resubscribe;
    }

    /**
     * resubscribe is fixed when the task is made, not when it runs.
     */
    public void run() {
        tabable.onParameters(resubscribe);
    }
}

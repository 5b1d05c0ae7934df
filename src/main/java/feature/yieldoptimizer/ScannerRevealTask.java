package feature.yieldoptimizer;

/**
 * Shows the optimizer's scanner once the account's net liquidation passed the threshold: the
 * scanner row opens and its scan runs again.
 */
class ScannerRevealTask implements Runnable {
    final OptimizerPanel owner;

    ScannerRevealTask(OptimizerPanel owner) {
        this.owner = owner;
    }

    public void run() {
        // The threshold is not checked here. Each run opens the row and restarts the scan.
        OptimizerPanel.scannerRowOf(owner).setExpanded(true);
        owner.getScannerPanel().restart();
    }
}

package feature.yieldoptimizer;

/**
 * Shows the optimizer's scanner once the account's net liquidation passed the threshold: the
 * scanner row opens and its scan runs again.
 */
class FutureChain implements Runnable {
    final OptimizerPanel owner;

    FutureChain(OptimizerPanel owner) {
        this.owner = owner;
    }

    public void run() {
        // The row opens before the scan restarts, so the scanner is already in view.
        OptimizerPanel.scannerRowOf(owner).setExpanded(true);
        owner.getScannerPanel().restart();
    }
}

package feature.yieldoptimizer;

/**
 * Puts the details panel under the table the details are for, before it grows.
 */
class ResizeRevealTask implements Runnable {
    final ResizeThread owner;

    ResizeRevealTask(ResizeThread owner) {
        this.owner = owner;
    }

    public void run() {
        OptimizerPanel panel = owner.owner;
        // The panel is added before the animation grows it, so each step resizes a panel already
        // in place.
        ResizeThread.primaryPanelOf(owner).add(OptimizerPanel.detailsPanelOf(panel));
        panel.revalidate();
    }
}

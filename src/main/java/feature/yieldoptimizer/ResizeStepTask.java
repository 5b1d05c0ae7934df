package feature.yieldoptimizer;

import java.awt.Dimension;

/**
 * One step of the details animation on the event thread: the details panel (and, while the
 * scanner row is expanded, the scanner panel) take the thread's current sizes.
 */
class ResizeStepTask implements Runnable {
    final ResizeThread owner;

    ResizeStepTask(ResizeThread owner) {
        this.owner = owner;
    }

    public void run() {
        OptimizerPanel panel = owner.owner;
        // Copied, so later changes by the thread do not alter the size already given to the panel.
        Dimension size = new Dimension(ResizeThread.currentSizeOf(owner));
        OptimizerPanel.detailsPanelOf(panel).setPreferredSize(size);
        // Setting the minimum as well stops the layout from squeezing the panel below the step's
        // size.
        OptimizerPanel.detailsPanelOf(panel).setMinimumSize(size);
        if (ResizeThread.isExpanding(owner)) {
            // The scanner panel takes the target size at once, not step by step.
            OptimizerPanel.scannerPanelOf(panel).setPreferredSize(new Dimension(ResizeThread.targetSizeOf(owner)));
        }
        panel.revalidate();
        panel.repaint();
    }
}

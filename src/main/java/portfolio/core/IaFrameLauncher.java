package portfolio.core;

import javax.swing.SwingUtilities;

/**
 * Brings the Risk Navigator's window up, and tells onShown once it shows.
 */
class IaFrameLauncher {
    final IaController controller;
    final Runnable onShown;

    IaFrameLauncher(IaController controller, Runnable onShown) {
        this.controller = controller;
        this.onShown = onShown;
    }

    /** Shows the window; with both flags its layout and content start anew. */
    void show(boolean resetLayout, boolean selectRisk) {
        // Queued on the event thread, so show may be called from any thread.
        SwingUtilities.invokeLater(new ShowFrameTask(this, resetLayout, selectRisk));
    }

    /** Ends the task that filled the window. */
    void clear() {
        // Also queued, so it runs after any show queued before it.
        SwingUtilities.invokeLater(new ClearFrameTask(this));
    }
}

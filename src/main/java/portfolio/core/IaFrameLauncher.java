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

    /** Ends the task that filled the window. */
    void clear() {
        SwingUtilities.invokeLater(new ClearFrameTask(this));
    }
}

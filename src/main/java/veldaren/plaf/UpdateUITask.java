package veldaren.plaf;

/**
 * Re-applies the theme colours and the window state to a title pane after its UI changed.
 */
class UpdateUITask implements Runnable {
    final BladeTitlePane pane;

    UpdateUITask(BladeTitlePane pane) {
        this.pane = pane;
    }

    public void run() {
        pane.updateColors();
        // The window state is updated only while the root pane still uses a BladeRootPaneUI.
        if (pane.getRootPane() != null && pane.getRootPane().getUI() instanceof BladeRootPaneUI) {
            pane.updateState();
        }
    }
}

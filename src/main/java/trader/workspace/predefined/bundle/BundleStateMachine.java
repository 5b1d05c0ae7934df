/*
 * Holds the preview dialog's current state and makes every change on the event thread. A call from
 * another thread, such as the background update task, is posted there again.
 */
package trader.workspace.predefined.bundle;

import javax.swing.SwingUtilities;

/**
 * Moves the preview dialog between its states; on READY the bundles are shown, on the event thread.
 */
class BundleStateMachine {
    private final WorkspaceBundlePreviewDialog dialog;
    private WorkspaceBundleState state;

    BundleStateMachine(WorkspaceBundlePreviewDialog dialog, WorkspaceBundleState initial) {
        this.dialog = dialog;
        this.state = initial;
    }

    WorkspaceBundleState getState() {
        return state;
    }

    void setState(final WorkspaceBundleState newState) {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    setState(newState);
                }
            });
            return;
        }
        // Setting the same state twice does nothing, so the preview is shown only when the state
        // moves into READY.
        if (newState == state) {
            return;
        }
        state = newState;
        if (newState == WorkspaceBundleState.READY) {
            WorkspaceBundlePreviewDialog.showPreview(dialog);
        }
    }
}

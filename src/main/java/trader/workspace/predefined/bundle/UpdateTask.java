package trader.workspace.predefined.bundle;

/**
 * Background refresh of the bundle list; the dialog is shown ready afterwards.
 */
class UpdateTask implements Runnable {
    private final WorkspaceBundlePreviewDialog dialog;

    UpdateTask(WorkspaceBundlePreviewDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        // From this background thread both changes are posted in order, so UPDATING reaches the
        // event thread before READY.
        WorkspaceBundlePreviewDialog.stateMachineOf(dialog).setState(WorkspaceBundleState.UPDATING);
        // The reload runs on this thread, not the event thread.
        WorkspaceBundlePreviewDialog.settingsOf(dialog).reload();
        WorkspaceBundlePreviewDialog.stateMachineOf(dialog).setState(WorkspaceBundleState.READY);
    }
}

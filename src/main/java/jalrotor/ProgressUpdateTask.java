/*
 * Applies one progress value to the dialog on the event thread: when updateProgress returns true
 * the dialog is marked done and disposed, and a false result leaves it open for later updates.
 */
package jalrotor;

class ProgressUpdateTask
implements Runnable {
    final double progress;
    final ProgressCallback callback;

    ProgressUpdateTask(ProgressCallback progressCallback, double value) {
        callback = progressCallback;
        progress = value;
    }

    @Override
    public void run() {
        ProgressDialog progressDialog = callback.dialog;
        if (!AccountColumn.compactMode) {
            if (!ProgressDialog.updateProgress(progressDialog, progress, callback.startIndex, callback.endIndex, callback.weight, callback.label)) {
                return;
            }
            ProgressDialog.setDone(callback.dialog, true);
            progressDialog = callback.dialog;
        }
        progressDialog.dispose();
    }
}

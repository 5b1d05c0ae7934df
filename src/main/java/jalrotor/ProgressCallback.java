package jalrotor;

import javax.swing.SwingUtilities;

import jclient.ProgressListener;

/**
 * Forwards progress and completion to the dialog; startIndex, endIndex, weight and label go
 * unchanged to updateProgress.
 */
class ProgressCallback
implements ProgressListener {
    final int startIndex;
    final int endIndex;
    final double weight;
    final String label;
    final ProgressDialog dialog;

    ProgressCallback(ProgressDialog progressDialog, int n, int n2, double d, String string) {
        dialog = progressDialog;
        startIndex = n;
        endIndex = n2;
        weight = d;
        label = string;
    }

    @Override
    public void onProgress(double d) {
        // Posted with invokeLater so dialog updates run on the event dispatch thread.
        SwingUtilities.invokeLater(new ProgressUpdateTask(this, d));
    }

    @Override
    public void onComplete() {
        SwingUtilities.invokeLater(new ShowInfoMessageTask(this));
    }
}

/*
 * Progress listener for one step of a ProgressDialog: each progress value and the completion are
 * posted to the Swing event thread with invokeLater, so callers may report from any thread. The
 * start and end indexes, weight and label travel with every update to
 * ProgressDialog.updateProgress.
 */
package jalrotor;

import javax.swing.SwingUtilities;

import jclient.ProgressListener;

class ProgressCallback
implements ProgressListener {
    final int startIndex;
    final int endIndex;
    final double weight;
    final String label;
    final ProgressDialog dialog;

    ProgressCallback(ProgressDialog progressDialog, int start, int end, double progressWeight, String text) {
        dialog = progressDialog;
        startIndex = start;
        endIndex = end;
        weight = progressWeight;
        label = text;
    }

    @Override
    public void onProgress(double progress) {
        SwingUtilities.invokeLater(new ProgressUpdateTask(this, progress));
    }

    @Override
    public void onComplete() {
        SwingUtilities.invokeLater(new ShowInfoMessageTask(this));
    }
}

/*
 * Label drawn by ProgressTextRenderer3D as a progress bar. onProgress sets the fill from done and
 * total, marks the label checked and shows the detail text. onMessage fills it fully, clears the
 * flag and shows the message.
 */
package feature.rss.browser;

import feature.rss.ProgressListener;

import javax.swing.JLabel;

import jtable.basic.PercentageSource;
import jtable.basic.ui3d.ProgressTextRenderer3D;

public class ProgressLabel extends JLabel implements PercentageSource, ProgressListener {

    public void setPercentage(double val) {
        percentage = val;
    }

    public void setChecked(boolean val) {
        checked = val;
    }

    public ProgressLabel() {
        super(" ");
        setUI(ProgressTextRenderer3D.instance);
    }

    public double percentage() {
        return percentage;
    }

    public boolean selected() {
        return checked;
    }

    public void onMessage(String message) {
        setPercentage(100.0D);
        setChecked(false);
        setText(message);
    }

    public void onProgress(int total, int done, String detail) {
        // For example, 3 done of 12 gives 25.0; a total of zero gives infinity, or NaN when done
        // is also zero.
        setPercentage(100.0D * done / total);
        setChecked(true);
        setText(detail);
    }

    /**
     * Starts full and unchecked, the same state that onMessage sets.
     */
    private double percentage = 100D;
    private boolean checked = false;

}

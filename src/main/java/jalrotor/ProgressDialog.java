package jalrotor;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

/**
 * Shows the progress of a named job: its name, a bar from 0 to 100 and the step under way. Each
 * step moves the bar over its own share, from its start index to its end index.
 */
class ProgressDialog extends JDialog {
    private final JTextField nameField = new JTextField(20);
    private final JProgressBar bar = new JProgressBar(0, 100);
    private final JLabel stepLabel = new JLabel(" ");
    private boolean done;

    ProgressDialog(Frame owner, String title, String name) {
        // Not modal, so the owner window stays usable while the job runs.
        super(owner, title, false);
        nameField.setText(name);
        // The job name is shown only and cannot be edited.
        nameField.setEditable(false);
        getContentPane().add(nameField, BorderLayout.NORTH);
        getContentPane().add(bar, BorderLayout.CENTER);
        getContentPane().add(stepLabel, BorderLayout.SOUTH);
        pack();
    }

    static JTextField getNameField(ProgressDialog dialog) {
        return dialog.nameField;
    }

    /**
     * Puts the bar at the step's part of its share (progress 0 to 1, times the step's weight) and
     * shows the step's label; true once the bar is full.
     */
    static boolean updateProgress(ProgressDialog dialog, double progress, int startIndex, int endIndex,
            double weight, String label) {
        // Example: start 20, end 60, progress 0.5, weight 1 gives 20 + round(40 * 0.5) = 40; the
        // min caps the step at its end index.
        int value = startIndex + (int) Math.round((endIndex - startIndex) * Math.min(1.0, progress * weight));
        dialog.bar.setValue(value);
        dialog.stepLabel.setText(label);
        // Reads the value back from the bar, which keeps it within 0 to 100, so an end index past
        // 100 also counts as full.
        return dialog.bar.getValue() >= dialog.bar.getMaximum();
    }

    static void setDone(ProgressDialog dialog, boolean done) {
        dialog.done = done;
    }

    boolean isDone() {
        return done;
    }
}

/*
 * Shows a task's progress as a percentage bar in a small dialog. Closing the dialog disposes it
 * and sets a flag that the running task reads through isClosed to know it should stop.
 */
package veldaren;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JProgressBar;

/**
 * A small window with a progress bar; closing it tells the running task to stop.
 */
public class ProgressDisplay extends JDialog implements ConversionCallback {
    private final JProgressBar bar = new JProgressBar(0, 100);
    private boolean closed;

    public ProgressDisplay(Window owner, String title) {
        super(owner, title);
        bar.setStringPainted(true);
        bar.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        getContentPane().add(bar, BorderLayout.CENTER);
        // Disposing on close is what makes windowClosed fire when the user closes the window; with
        // the window only hidden, closed would stay false.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                closed = true;
            }
        });
        pack();
        setLocationRelativeTo(owner);
    }

    /**
     * Rounds to the nearest whole percent, so 42.6 shows as 43, on a bar that runs from 0 to 100.
     */
    public void setProgress(double percent) {
        bar.setValue((int) Math.round(percent));
    }

    public boolean isClosed() {
        return closed;
    }
}

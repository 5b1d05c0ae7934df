/*
 * Stacks a centred label, a gap and a progress bar vertically, and marks the panel as not
 * closable. The two-argument constructor's boolean sets whether the bar is indeterminate; the
 * one-argument form passes true.
 */
package veldaren;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import trader.common.ListenerUtils;

/**
 * panel that reveas a progress bar (intetermineate by default at the moment) of sorrts
 */
public class ProgressPanel extends JPanel {
    private final JProgressBar progressBar = new JProgressBar();

    public JProgressBar getProgressBar() { return progressBar; }

    public ProgressPanel(String text) {
        this(text,true);
    }

    public ProgressPanel( String text, boolean intermediate) {
        setLayout( new BoxLayout( this, BoxLayout.Y_AXIS));
        JLabel label = new JLabel( text);
        JPanel labelRow = new JPanel();
        labelRow.setLayout( new BoxLayout( labelRow, BoxLayout.X_AXIS));
        // Glue on both sides of the label takes up the spare width equally, which centres the
        // label in its row.
        labelRow.add(Box.createHorizontalGlue());
        labelRow.add( label);
        labelRow.add(Box.createHorizontalGlue());
        add( labelRow);
        progressBar.setIndeterminate( intermediate);
        add( ListenerUtils.createGap() );
        add(progressBar);
        ListenerUtils.setCanBeClosed( this, false);
    }
}

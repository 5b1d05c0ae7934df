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

    /**
     * The intermediate flag becomes the bar's indeterminate mode; the one-argument constructor
     * passes true.
     */
    public ProgressPanel( String text, boolean intermediate) {
        setLayout( new BoxLayout( this, BoxLayout.Y_AXIS));
        JLabel label = new JLabel( text);
        JPanel l1 = new JPanel();
        l1.setLayout( new BoxLayout( l1, BoxLayout.X_AXIS));
        // Glue on both sides centres the label horizontally.
        l1.add(Box.createHorizontalGlue());
        l1.add( label);
        l1.add(Box.createHorizontalGlue());
        add( l1);
        progressBar.setIndeterminate( intermediate);
        add( ListenerUtils.createGap() );
        add(progressBar);
        // Flagged with setCanBeClosed false for as long as the panel is shown.
        ListenerUtils.setCanBeClosed( this, false);
    }
}

package feature.rss.browser;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The news browser's header strip: its label shows the main animation while feeds load and the
 * alternate one while they are refreshed in the background.
 */
class BrowserHeader extends JPanel {
    private final JLabel iconLabel = new JLabel();

    BrowserHeader() {
        super(new BorderLayout());
        add(iconLabel, BorderLayout.WEST);
    }

    /** Switches the label to the main animation on the event thread. */
    void showMainAnimation() {
        // May be called from any thread. The label is only changed on the event dispatch thread.
        SwingUtilities.invokeLater(new IconSwapTask(this));
    }

    /** Switches the label to the alternate animation on the event thread. */
    void showAltAnimation() {
        SwingUtilities.invokeLater(new AltIconSwapTask(this));
    }

    /**
     * Gives the swap tasks access to the label.
     */
    static JLabel getIconLabel(BrowserHeader panel) {
        return panel.iconLabel;
    }
}

package trader.option.gui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

/**
 * A selector's text changed, and with it its width: the panel lays out its selectors again; the
 * follow-up, if any, runs after.
 */
class PanelTextListener implements PropertyChangeListener {
    final JPanel panel;
    final Runnable followUp;

    PanelTextListener(JPanel panel, Runnable followUp) {
        this.panel = panel;
        this.followUp = followUp;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // Laid out first, so the selectors have their new widths before the follow-up runs.
        panel.revalidate();
        panel.repaint();
        // The follow-up is optional; null means layout only.
        if (followUp != null) {
            followUp.run();
        }
    }
}

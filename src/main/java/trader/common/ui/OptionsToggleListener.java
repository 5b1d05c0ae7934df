package trader.common.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Swaps the toggle strip's buttons: "Fewer options" brings back the "More options" side, and
 * "More options" the other. Owners learn of it through the "expanded" property.
 */
class OptionsToggleListener implements ActionListener {
    final OptionsToggePanel panel;

    OptionsToggleListener(OptionsToggePanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        // Kept so the change can be fired with its old value.
        boolean old = panel.isExpanded();
        // Any source but the Fewer button expands the strip.
        panel.setExpanded(e.getSource() != OptionsToggePanel.getFewerButton(panel));
        // The swapped buttons need a new layout and paint.
        panel.revalidate();
        panel.repaint();
        // Fires only when the value changed, because firePropertyChange skips equal old and new
        // values.
        panel.firePropertyChange("expanded", old, panel.isExpanded());
    }
}

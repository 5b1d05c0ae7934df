package veldaren.plaf;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Listener of the title bar's push-pin button: a pushed-in pin keeps the window on top.
 */
class PinButtonListener implements ActionListener {
    final BladeTitlePane pane;

    PinButtonListener(BladeTitlePane pane) {
        this.pane = pane;
    }

    public void actionPerformed(ActionEvent e) {
        // Nothing happens until the pane sits in a window, or when the source is not a button;
        // pushed in means always on top.
        final Window window = SwingUtilities.getWindowAncestor(pane);
        if (window != null && e.getSource() instanceof AbstractButton) {
            window.setAlwaysOnTop(((AbstractButton) e.getSource()).isSelected());
        }
    }
}

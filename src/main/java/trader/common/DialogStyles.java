/*
 * Gives the small input dialogs a shared look: Escape bound on the root pane to dispose the
 * window, a fixed square spacer, and button rows sized to one common size.
 */
package trader.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

/**
 * The common look and keys of the small input dialogs.
 */
public class DialogStyles {
    public static final int SPACER = 5;
    private static final String CLOSE_ACTION = "closeDialog";

    /**
     * Escape closes the dialog, as its Cancel button does.
     */
    public static void applyTo(RootPaneContainer dialog) {
        JRootPane root = dialog.getRootPane();
        // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever component inside the dialog holds the
        // focus.
        root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), CLOSE_ACTION);
        root.getActionMap().put(CLOSE_ACTION, new AbstractAction() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                // The window is looked up when the key is pressed, and disposing it closes the
                // dialog; a root pane with no window ancestor is left alone.
                Window window = SwingUtilities.getWindowAncestor(root);
                if (window != null)
                    window.dispose();
            }
        });
    }

    public static Component createSpacer() {
        return Box.createRigidArea(new Dimension(SPACER, SPACER));
    }

    /**
     * Gives all the buttons the size of the largest, so a row of them lines up.
     */
    public static void alignButtons(JButton... buttons) {
        // Each dimension takes its own maximum: preferred sizes of 60x22 and 80x20 give 80x22 for
        // both buttons; with no buttons nothing is changed.
        int width = 0;
        int height = 0;
        for (JButton button : buttons) {
            Dimension size = button.getPreferredSize();
            width = Math.max(width, size.width);
            height = Math.max(height, size.height);
        }
        Dimension common = new Dimension(width, height);
        for (JButton button : buttons) {
            // Setting minimum and maximum as well as preferred keeps layouts such as BoxLayout
            // from stretching or shrinking one button away from the others.
            button.setPreferredSize(common);
            button.setMinimumSize(common);
            button.setMaximumSize(common);
        }
    }
}

package veldaren;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A row of a dialog's buttons, laid out left to right.
 */
public class ButtonBar extends JPanel {

    public ButtonBar() {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    }

    /** gives every button the size of the widest, so they line up evenly */
    public void alignButtons() {
        // Only JButtons count, so glue and other components keep their own sizes.
        Dimension widest = new Dimension(0, 0);
        for (Component c : getComponents()) {
            if (c instanceof JButton) {
                Dimension size = c.getPreferredSize();
                widest.width = Math.max(widest.width, size.width);
                widest.height = Math.max(widest.height, size.height);
            }
        }
        for (Component c : getComponents()) {
            if (c instanceof JButton) {
                ((JButton) c).setPreferredSize(widest);
                ((JButton) c).setMaximumSize(widest);
            }
        }
    }
}

/*
 * A first pass finds the largest preferred width and height among the JButton children, and a
 * second fixes every button's preferred, minimum and maximum size to it; other children keep their
 * own sizes.
 */
package veldaren;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Row of dialog buttons; layoutButtons gives them all the size of the largest.
 */
public class ButtonPanel extends JPanel {

    public void layoutButtons() {
        Dimension size = new Dimension();
        for (Component c : getComponents()) {
            if (c instanceof JButton) {
                Dimension d = c.getPreferredSize();
                // Width and height are taken separately, so buttons of 80x20 and 60x24 both become
                // 80x24.
                size.width = Math.max(size.width, d.width);
                size.height = Math.max(size.height, d.height);
            }
        }
        for (Component c : getComponents()) {
            if (c instanceof JButton) {
                JButton button = (JButton) c;
                button.setPreferredSize(size);
                button.setMinimumSize(size);
                button.setMaximumSize(size);
            }
        }
        revalidate();
    }
}

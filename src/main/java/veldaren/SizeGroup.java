/*
 * Collects components and, on apply, gives each of them the widest preferred width and the tallest
 * preferred height found among them.
 */
package veldaren;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * Gives its components one common size, the largest preferred size among them.
 */
public class SizeGroup {
    private final List<JComponent> components = new ArrayList<JComponent>();

    public void add(JComponent c) {
        components.add(c);
    }

    /**
     * Width and height are maximised separately, so preferred sizes 80x20 and 60x30 give 80x30 to
     * both. Minimum and maximum are fixed as well, so layouts cannot stretch or shrink them.
     */
    public void apply() {
        int w = 0;
        int h = 0;
        for (JComponent c : components) {
            Dimension d = c.getPreferredSize();
            w = Math.max(w, d.width);
            h = Math.max(h, d.height);
        }
        Dimension size = new Dimension(w, h);
        for (JComponent c : components) {
            c.setPreferredSize(size);
            c.setMinimumSize(size);
            c.setMaximumSize(size);
        }
    }
}

package trader.common;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

import veldaren.plaf.BorderStyle;

/**
 * Standard gaps and borders of the forms.
 */
public class LayoutUtil {
    /**
     * One shared mutable Dimension: changing it would change every strut made from it later.
     */
    public static final Dimension GAP = new Dimension(5, 5);

    public static Border createTitledBorder(String title) {
        return BorderFactory.createTitledBorder(title);
    }

    /**
     * Every style so far draws the standard titled border.
     */
    public static Border createStyledBorder(String title, BorderStyle style) {
        return createTitledBorder(title);
    }

    /** a fixed gap between the parts of a row or column */
    public static java.awt.Component strut() {
        return javax.swing.Box.createRigidArea(GAP);
    }

    /** half the gap, between a control and its hint */
    public static java.awt.Component smallStrut() {
        // Integer halves: a gap of 5 by 5 gives 2 by 2.
        return javax.swing.Box.createRigidArea(new Dimension(GAP.width / 2, GAP.height / 2));
    }

    /** Keeps box layouts from stretching the component past the size it prefers. */
    public static void limitSize(javax.swing.JComponent component) {
        // The cap is the preferred size at this call; content added later does not raise it.
        component.setMaximumSize(component.getPreferredSize());
    }

    /** a see-through panel laying its parts out left to right, the gap apart */
    public static javax.swing.JPanel flowPanel(int gap) {
        // The gap spaces the parts both ways, and FlowLayout also leaves it at the panel's edges.
        javax.swing.JPanel panel = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, gap, gap));
        panel.setOpaque(false);
        return panel;
    }

    /** the size, at least the width wide; the height stays */
    public static Dimension widenTo(Dimension size, int width) {
        // Never narrows: a size of 80 by 20 widened to 60 stays 80 by 20.
        return new Dimension(Math.max(size.width, width), size.height);
    }

    /** Labels of a form are see-through and read left to right. */
    public static void prepareLabel(javax.swing.JLabel label) {
        label.setOpaque(false);
        label.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
    }

    /** a see-through panel holding the component at the border layout position */
    public static javax.swing.JPanel wrap(javax.swing.JComponent component, String position) {
        javax.swing.JPanel panel = new javax.swing.JPanel(new java.awt.BorderLayout());
        panel.setOpaque(false);
        panel.add(component, position);
        return panel;
    }
}

package trader.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Builds the plain panels that lay out rows and columns of components.
 */
public class PanelFactory {
    private PanelFactory() {
    }

    /** An empty panel laid out along the given BoxLayout axis. */
    public static JPanel createBoxPanel(int axis) {
        JPanel panel = new JPanel();
        // BoxLayout needs the panel it lays out, so it is set after the panel exists.
        panel.setLayout(new BoxLayout(panel, axis));
        return panel;
    }

    /** A panel laid out along the given BoxLayout axis, holding the components in order. */
    public static JPanel createBox(int axis, Component[] components) {
        JPanel panel = createBoxPanel(axis);
        // Added in array order, so the first component sits at the left or top.
        for (int i = 0; i < components.length; i++) {
            panel.add(components[i]);
        }
        return panel;
    }

    /** A panel with a FlowLayout of the given alignment. */
    public static JPanel createFlowPanel(int alignment) {
        // FlowLayout's default gaps of 5 pixels apply both ways.
        return new JPanel(new FlowLayout(alignment));
    }

    /** Holds the component at the given BorderLayout position, so it keeps its preferred size there. */
    public static JPanel wrapAt(Component component, String position) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(component, position);
        return panel;
    }

    /** Holds the component at its preferred size with no gaps around it. */
    public static JPanel wrapTight(Component component) {
        // LEADING follows the component orientation: left in a left-to-right layout, right in a
        // right-to-left one.
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
        panel.add(component);
        return panel;
    }
}

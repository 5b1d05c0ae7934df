package trader.common;

import java.awt.Component;

/**
 * Layout helpers of the windows.
 */
public class LayoutUtils {

    /** Marks the component's layout invalid up to its root and lays the root out again */
    public static void revalidate(Component component) {
        component.invalidate();
        // Each ancestor is invalidated so that validating the root reaches this component's
        // branch.
        Component root = component;
        while (root.getParent() != null) {
            root = root.getParent();
            root.invalidate();
        }
        // Validating the root lays out the whole window, not only this branch.
        root.validate();
        component.repaint();
    }

    /** Gives a part of a page the page's thin border. */
    public static void applyBorder(javax.swing.JComponent component) {
        component.setBorder(javax.swing.BorderFactory.createEmptyBorder(2, 2, 2, 2));
    }

    /** Lays the component's window out again with the sizes just set. */
    public static void relayout(Component component) {
        revalidate(component);
    }
}

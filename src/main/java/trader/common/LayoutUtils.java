package trader.common;

import java.awt.Component;

/**
 * Layout helpers of the windows.
 */
public class LayoutUtils {

    /** Marks the component's layout invalid up to its root and lays the root out again */
    public static void revalidate(Component component) {
        component.invalidate();
        Component root = component;
        while (root.getParent() != null) {
            root = root.getParent();
            root.invalidate();
        }
        root.validate();
        component.repaint();
    }
}

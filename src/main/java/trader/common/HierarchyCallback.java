package trader.common;

import java.awt.Component;

/**
 * Told when a component bound through HierarchyUtils is shown or hidden on screen.
 */
public interface HierarchyCallback {
    void onShowingChanged(Component component);
}

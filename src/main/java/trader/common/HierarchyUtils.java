package trader.common;

import java.awt.Component;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

/**
 * Hierarchy listeners that call back when a component comes on screen or leaves it.
 */
public final class HierarchyUtils {
    private HierarchyUtils() {
    }

    /** A listener that hands the changed component to the callback on each showing change. */
    public static HierarchyListener createListener(final HierarchyCallback callback) {
        return new HierarchyListener() {
            public void hierarchyChanged(HierarchyEvent e) {
                // Hierarchy events also report parent and displayability changes; only showing
                // changes are passed on.
                if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0) {
                    // The changed component may be an ancestor of the one listened on, not that
                    // one itself.
                    callback.onShowingChanged(e.getChanged());
                }
            }
        };
    }

    /** Calls shown when the component comes on screen and hidden when it leaves it. */
    public static void bind(final Component component, final HierarchyCallback shown, final HierarchyCallback hidden) {
        component.addHierarchyListener(new HierarchyListener() {
            public void hierarchyChanged(HierarchyEvent e) {
                // Events whose changed component is another one are skipped, so an ancestor's
                // showing change calls neither callback.
                if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && e.getChanged() == component) {
                    // Read after the change, so it tells which of the two callbacks applies.
                    if (component.isShowing()) {
                        shown.onShowingChanged(component);
                    } else {
                        hidden.onShowingChanged(component);
                    }
                }
            }
        });
    }
}

/*
 * Ignores every hierarchy change except a switch in showing state, and then tells the chain
 * whether the component is showing.
 */
package qmor;

import java.awt.Component;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

/**
 * Passes a component's showing changes on to its chain.
 */
class ShowingHierarchyListener implements HierarchyListener {

    private final Component component;
    private final ShowingListener chain;

    ShowingHierarchyListener(Component component, ShowingListener chain) {
        this.component = component;
        this.chain = chain;
    }

    public void hierarchyChanged(HierarchyEvent event) {
        if ((event.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0) {
            // The state is read from the component when the event arrives, not taken from the
            // event.
            chain.showingChanged(component, component.isShowing());
        }
    }
}

package trader.common;

import java.awt.event.ComponentEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JComponent;

/**
 * Lays an embedded toolbar out again when it is shown or its place in the window changes, where
 * no resize event of its own reaches the layout.
 */
class HierarchyWatcher implements HierarchyListener {
    private final ToolbarLayoutListener layout;
    private final JComponent component;

    HierarchyWatcher(ToolbarLayoutListener layout, JComponent component, RolloverListener marker) {
        this.layout = layout;
        this.component = component;
    }

    public void hierarchyChanged(HierarchyEvent e) {
        // A synthetic resize stands in for the event the toolbar never gets when it is reparented
        // or shown; a hidden toolbar is laid out once it comes on screen.
        if ((e.getChangeFlags() & (HierarchyEvent.SHOWING_CHANGED | HierarchyEvent.PARENT_CHANGED)) != 0 && component.isShowing())
            layout.componentResized(new ComponentEvent(component, ComponentEvent.COMPONENT_RESIZED));
    }
}

package feature.selector.menu;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Listener that updates the owner's dialog visibility when the component is shown or hidden.
 */
class VisibilityListener extends ComponentAdapter {
    final PopupItemOwner owner;
    VisibilityListener(PopupItemOwner owner) {
        super();
        this.owner = owner;
    }

    /**
     * Invoked when the component has been made visible.
     */
    @Override
    public void componentShown(ComponentEvent event) {
        // Visibility is recomputed from the owner instead of being simply turned on, so a shown
        // component can still leave the dialog hidden.
        PopupItemOwner.getDialog(owner).setVisible(PopupItemOwner.shouldShow(owner));
    }

    /**
     * Invoked when the component has been made invisible.
     */
    @Override
    public void componentHidden(ComponentEvent event) {
        // The same recomputation runs as on show, so hiding the component does not by itself force
        // the dialog hidden.
        PopupItemOwner.getDialog(owner).setVisible(PopupItemOwner.shouldShow(owner));
    }
}

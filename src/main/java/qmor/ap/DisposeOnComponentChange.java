/*
 * Disposes the popup dialog as soon as the component it listens to is resized, moved or hidden.
 * Being shown is not handled and leaves the dialog open.
 */
package qmor.ap;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DisposeOnComponentChange extends ComponentAdapter {

    final PopupDialog owner;

    DisposeOnComponentChange(PopupDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void componentResized(ComponentEvent event) {
        this.owner.dispose();
    }

    @Override
    public void componentMoved(ComponentEvent event) {
        this.owner.dispose();
    }

    @Override
    public void componentHidden(ComponentEvent event) {
        this.owner.dispose();
    }
}

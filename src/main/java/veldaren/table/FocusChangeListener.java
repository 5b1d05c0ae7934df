/*
 * Listens for the active window changing and closes the shown popup once a window other than the
 * popup becomes active.
 */
package veldaren.table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * The destination popup closes when another window becomes active.
 */
class FocusChangeListener implements PropertyChangeListener {
    private final DestinationTreePopup popup;

    FocusChangeListener(DestinationTreePopup popup) {
        this.popup = popup;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        Object active = evt.getNewValue();
        // A null new value leaves the popup open.
        if (active != null && active != popup && popup.isVisible()) {
            DestinationTreePopup.closeInstance(popup);
        }
    }
}

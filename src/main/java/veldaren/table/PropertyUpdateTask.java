/*
 * Handles one property change for a destination tree popup: a new value equal to the popup marks
 * the tree busy, and any other value closes the popup if the tree is already busy.
 */
package veldaren.table;

import java.beans.PropertyChangeEvent;

class PropertyUpdateTask implements Runnable {
    final PropertyChangeEvent event;
    final OwnerPropertyListener owner;

    PropertyUpdateTask(final OwnerPropertyListener owner, final PropertyChangeEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        Object newValue = event.getNewValue();
        // A null value is ignored only while not busy; when busy it falls through to the close
        // below.
        if (newValue == null && !DestinationTreePopup.isTreeBusy(owner.owner)) {
            return;
        }
        // the popup itself became the new value: mark it busy and stop here
        if (event.getNewValue() == owner.owner) {
            DestinationTreePopup.setTreeBusy(owner.owner, true);
            return;
        }
        if (DestinationTreePopup.isTreeBusy(owner.owner)) {
            DestinationTreePopup.closeInstance(owner.owner);
        }
    }
}

package veldaren.table;

import java.beans.PropertyChangeEvent;

class PropertyUpdateTask implements Runnable {
    final PropertyChangeEvent event;
    final PopupOwner owner;

    PropertyUpdateTask(final PopupOwner owner, final PropertyChangeEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        Object newValue = event.getNewValue();
        if (newValue == null && !DestinationTreePopup.isTreeBusy(owner.popup)) {
            return;
        }
        // the popup itself became the new value: mark it busy and stop here
        if (event.getNewValue() == owner.popup) {
            DestinationTreePopup.setTreeBusy(owner.popup, true);
            return;
        }
        if (DestinationTreePopup.isTreeBusy(owner.popup)) {
            DestinationTreePopup.closeInstance(owner.popup);
        }
    }
}

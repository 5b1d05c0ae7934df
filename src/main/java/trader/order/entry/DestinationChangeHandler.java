package trader.order.entry;

import feature.destination.DestinationChangeListener;

/**
 * Refreshes the panel's destinations when the destination list changes, and the destination's
 * editable state with them, until the panel is disposed.
 */
class DestinationChangeHandler implements DestinationChangeListener {
    OrderEntryPanel owner;

    DestinationChangeHandler(OrderEntryPanel owner) {
        this.owner = owner;
    }

    public void onDestinationsChanged() {
        // Read once into a local, so a destroy in between cannot null it midway.
        OrderEntryPanel panel = owner;
        if (panel != null) {
            panel.refreshDestinations();
            panel.updateDestinationEnabled();
        }
    }

    public void destroy() {
        // Later notifications then do nothing, and the panel is no longer held.
        owner = null;
    }
}

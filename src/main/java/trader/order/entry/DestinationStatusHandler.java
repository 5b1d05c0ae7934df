package trader.order.entry;

import feature.destination.DestinationStatusListener;

/**
 * Refreshes the panel's destinations when their status changes, until the panel is disposed.
 */
class DestinationStatusHandler implements DestinationStatusListener {
    OrderEntryPanel owner;

    DestinationStatusHandler(OrderEntryPanel owner) {
        this.owner = owner;
    }

    public void onStatusChanged() {
        // Read once into a local, so a destroy in between cannot null it midway.
        OrderEntryPanel panel = owner;
        if (panel != null) {
            panel.refreshDestinations();
        }
    }

    public void destroy() {
        // Later notifications then do nothing and the panel is released.
        owner = null;
    }
}

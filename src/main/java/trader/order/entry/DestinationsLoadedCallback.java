package trader.order.entry;

import jutils.thread.Signal;

/**
 * Called when destinations are loaded. Inside the load call the panel fills its table itself;
 * once the latch is set (the load finished later) the table is refreshed again.
 */
class DestinationsLoadedCallback implements Runnable {
    final OrderEntryPanel owner;
    final Signal latch;

    DestinationsLoadedCallback(OrderEntryPanel owner, Signal latch) {
        this.owner = owner;
        this.latch = latch;
    }

    public void run() {
        // Unset while the load call still runs, when the panel fills the table itself; refreshing
        // then would do it twice.
        if (latch.isSet()) {
            owner.refreshDestinations();
        }
    }
}

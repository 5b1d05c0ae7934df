/*
 * Refreshes the panel's destination table on the Swing event thread, posting itself there when run
 * elsewhere.
 */
package trader.order.entry;

import javax.swing.SwingUtilities;

/**
 * Refreshes the destination table on the event thread.
 */
class RefreshDestinationsTask implements Runnable {
    final OrderEntryPanel owner;

    RefreshDestinationsTask(OrderEntryPanel owner) {
        this.owner = owner;
    }

    public void run() {
        if (!SwingUtilities.isEventDispatchThread()) {
            // The reposted run takes the refresh branch.
            SwingUtilities.invokeLater(this);
            return;
        }
        owner.refreshDestinationTable();
    }
}

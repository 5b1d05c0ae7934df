package trader.order.entry;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A newly picked destination may allow other order types, so the list is loaded again.
 */
class DestinationTableListener implements ListSelectionListener {
    final OrderEntryPanel owner;

    DestinationTableListener(OrderEntryPanel owner) {
        this.owner = owner;
    }

    public void valueChanged(ListSelectionEvent event) {
        // Skips mid-drag selections, the panel's own updates, and a panel with no order.
        if (!event.getValueIsAdjusting() && !owner.updating && (owner.getCell() != null)) {
            owner.reloadOrderTypes();
        }
    }
}

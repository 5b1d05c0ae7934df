package trader.order.entry;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Checks a changed parent offset and derives the price from it, outside the panel's own updates.
 */
class ParentOffsetChangeListener implements ChangeListener {
    final OrderEntryPanel owner;

    ParentOffsetChangeListener(OrderEntryPanel owner) {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent event) {
        // Skipped while the panel sets the spinner itself, so loading an order doesn't derive its
        // price again.
        if (!owner.updating) {
            owner.onParentTradeOffsetChanged();
        }
    }
}

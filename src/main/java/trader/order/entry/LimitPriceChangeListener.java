package trader.order.entry;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Reacts to a changed limit price, outside the panel's own updates.
 */
class LimitPriceChangeListener implements ChangeListener {
    final OrderEntryPanel owner;

    LimitPriceChangeListener(OrderEntryPanel owner) {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent event) {
        // Changes the panel makes itself come while updating is set, so only outside changes reach
        // onLmtPriceChanged.
        if (!owner.updating) {
            owner.onLmtPriceChanged();
        }
    }
}

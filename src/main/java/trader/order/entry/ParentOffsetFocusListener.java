package trader.order.entry;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Checks the parent offset when it has been typed, outside the panel's own updates.
 */
class ParentOffsetFocusListener extends FocusAdapter {
    final OrderEntryPanel owner;

    ParentOffsetFocusListener(OrderEntryPanel owner) {
        this.owner = owner;
    }

    @Override
    public void focusLost(FocusEvent event) {
        // Runs on every focus loss, edited or not, so the handler may run again after the change
        // listener already did.
        if (!owner.updating) {
            owner.onParentTradeOffsetChanged();
        }
    }
}

package trader.order.entry;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Locks the limit price while its offset is edited, and derives the limit from the offset on focus loss.
 */
class LmtPriceOffsetFocusListener implements FocusListener {
    final OrderEntryPanel owner;

    LmtPriceOffsetFocusListener(OrderEntryPanel owner) {
        this.owner = owner;
    }

    public void focusGained(FocusEvent event) {
        owner.onLmtPriceOffsetFocusGained();
    }

    /**
     * Focus loss fires whenever focus leaves, even with unchanged text, so the panel's handler
     * runs on every exit.
     */
    public void focusLost(FocusEvent event) {
        owner.onTfLmtPriceOffsetFocusLost();
    }
}

package trader.order.entry;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Keeps the trigger price from focus gain, and puts it back on focus loss when it is invalid.
 */
class TriggerPriceFocusListener implements FocusListener {
    final OrderEntryPanel owner;

    TriggerPriceFocusListener(OrderEntryPanel owner) {
        this.owner = owner;
    }

    public void focusGained(FocusEvent event) {
        owner.onTfTriggerPriceFocusGained();
    }

    /**
     * Focus loss fires even with the text untouched, so the check runs on every exit from the
     * field.
     */
    public void focusLost(FocusEvent event) {
        owner.onTfTriggerPriceFocusLost();
    }
}

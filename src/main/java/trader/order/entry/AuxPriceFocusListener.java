package trader.order.entry;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Backs up the aux price on focus gain; on focus loss checks it and updates the linked prices.
 */
class AuxPriceFocusListener implements FocusListener {
    final OrderEntryPanel owner;

    AuxPriceFocusListener(OrderEntryPanel owner) {
        this.owner = owner;
    }

    public void focusGained(FocusEvent event) {
        // Taken before any editing, so focus loss has the earlier value to go by.
        owner.onTfAuxPriceFocusGained();
    }

    public void focusLost(FocusEvent event) {
        owner.onTfAuxPriceFocusLost();
    }
}

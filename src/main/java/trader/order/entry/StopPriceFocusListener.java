package trader.order.entry;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Keeps the stop price from focus gain, and on focus loss checks it and updates the linked prices.
 */
class StopPriceFocusListener implements FocusListener {
    /**
     * Holds no state of its own; the panel keeps what the gain handler saved until the loss
     * handler reads it.
     */
    final OrderEntryPanel owner;

    StopPriceFocusListener(OrderEntryPanel owner) {
        this.owner = owner;
    }

    public void focusGained(FocusEvent event) {
        owner.onTfStopPriceFocusGained();
    }

    public void focusLost(FocusEvent event) {
        owner.onTfStopPriceFocusLost();
    }
}

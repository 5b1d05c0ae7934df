package trader.order.entry;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Keeps the limit price from focus gain, and on focus loss recomputes the prices linked to it.
 */
class LimitPriceFocusListener implements FocusListener {
    /**
     * The panel holds any state between focus gain and loss; this listener keeps none and only
     * forwards.
     */
    final OrderEntryPanel owner;

    LimitPriceFocusListener(OrderEntryPanel owner) {
        this.owner = owner;
    }

    public void focusGained(FocusEvent event) {
        owner.onTfLmtPriceFocusGained();
    }

    public void focusLost(FocusEvent event) {
        owner.onTfLmtPriceFocusLost();
    }
}

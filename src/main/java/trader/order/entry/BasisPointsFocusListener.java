package trader.order.entry;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Prices a rate order's limit from the basis points when they have been typed.
 */
class BasisPointsFocusListener extends FocusAdapter {
    final OrderEntryPanel owner;

    BasisPointsFocusListener(OrderEntryPanel owner) {
        this.owner = owner;
    }

    @Override
    public void focusLost(FocusEvent event) {
        // Called on every focus loss, whatever the field holds.
        owner.updateLimitFromBasisPoints();
    }
}

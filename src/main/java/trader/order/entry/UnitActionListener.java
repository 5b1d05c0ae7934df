package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A changed unit changes what the aux amount means, so it is read again and the linked prices follow.
 */
class UnitActionListener implements ActionListener {
    final OrderEntryPanel owner;

    UnitActionListener(OrderEntryPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        if (!owner.updating) {
            // Reuses the aux price focus-loss handler, so a unit change acts as if the amount were
            // retyped.
            owner.onTfAuxPriceFocusLost();
        }
    }
}

package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reprices a rate order when its price display type is changed.
 */
class DisplayTypeActionListener implements ActionListener {
    final OrderEntryPanel owner;

    DisplayTypeActionListener(OrderEntryPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        // Skipped while the panel sets the type itself, so only the user's change reprices.
        if (!owner.updating) {
            owner.onDisplayTypeChanged();
        }
    }
}

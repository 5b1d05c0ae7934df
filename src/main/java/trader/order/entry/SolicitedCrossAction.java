package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

/**
 * Sets the solicited flag on the order as soon as the box is clicked.
 */
class SolicitedCrossAction implements ActionListener {
    final OrderEntryPanel owner;

    SolicitedCrossAction(OrderEntryPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        if (owner.getCell() != null) {
            // The event source must be a button. Clicks with no order are dropped; panel updates
            // do not suppress it.
            owner.getCell().getAttributes().setSolicited(((AbstractButton) event.getSource()).isSelected());
        }
    }
}

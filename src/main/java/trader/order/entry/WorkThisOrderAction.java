package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

/**
 * Sets the work-this-order flag on the order as soon as the box is clicked.
 */
class WorkThisOrderAction implements ActionListener {
    final OrderEntryPanel owner;

    WorkThisOrderAction(OrderEntryPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        if (owner.getCell() != null) {
            // The event source must be a button. Clicks with no order are dropped; panel updates
            // do not suppress it.
            owner.getCell().getAttributes().setWorkThisOrder(((AbstractButton) event.getSource()).isSelected());
        }
    }
}

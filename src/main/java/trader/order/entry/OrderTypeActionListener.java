package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jibtypes.OrderType;

/**
 * A newly picked order type is set on the order, and the fields follow it (event 4, an order type
 * change).
 */
class OrderTypeActionListener implements ActionListener {
    final OrderEntryPanel owner;

    OrderTypeActionListener(OrderEntryPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        OrderType orderType = owner.getOrderTypeCombo().getSelectedOrderType();
        // Skips changes made while the panel updates itself, with no order, or with the same type,
        // so programmatic combo updates don't loop back.
        if (owner.updating || (orderType == null) || (owner.getCell() == null)
                || (orderType == owner.getOrderType())) {
            return;
        }
        owner.getCell().setOrderTypeCode(orderType.getCode());
        owner.onOrderTypeChanged();
        owner.onUpdate(4);
    }
}

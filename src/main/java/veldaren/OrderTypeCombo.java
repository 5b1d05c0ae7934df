package veldaren;

import javax.swing.JComboBox;

import jibtypes.OrderType;
import jibtypes.OrderTypeList;

/**
 * Combo box offering order types.
 */
public class OrderTypeCombo extends JComboBox {

    public OrderTypeCombo() {
        // the open list shows every order type (MenuPopupListener)
        addPopupMenuListener(new MenuPopupListener(this));
    }

    /** the list is being filled: the selection moves on its own, no pick is told */
    private boolean filling;

    /** Fills the list with none selected; the listeners hear of the type selected next. */
    public void setOrderTypes(OrderTypeList types) {
        // addItem selects the first type added, which would fire an action event; filling
        // suppresses it.
        filling = true;
        removeAllItems();
        if (types != null) {
            // OrderTypeList must be Iterable, or this cast fails.
            for (Object type : (Iterable) types) {
                addItem(type);
            }
        }
        // Still inside filling, so clearing the selection is not told either.
        setSelectedIndex(-1);
        filling = false;
    }

    @Override
    protected void fireActionEvent() {
        if (!filling) {
            super.fireActionEvent();
        }
    }

    /** Fills the combo and selects the first type. */
    public void initOrderTypes(OrderTypeList types) {
        setOrderTypes(types);
        if (getItemCount() > 0) {
            setSelectedIndex(0);
        }
    }

    public boolean containsOrderType(OrderType type) {
        for (int i = 0; i < getItemCount(); i++) {
            // Matched by equals, not identity, so an equal type from elsewhere counts as offered.
            if (getItemAt(i).equals(type)) {
                return true;
            }
        }
        return false;
    }

    /** Selects the type when offered, else the first type. */
    public void selectOrderType(OrderType type) {
        if (type != null && containsOrderType(type)) {
            // filling is false here, so listeners hear of this pick.
            setSelectedItem(type);
        } else if (getItemCount() > 0) {
            setSelectedIndex(0);
        }
    }

    public OrderType getSelectedOrderType() {
        // Null when nothing is selected, as after setOrderTypes.
        return (OrderType) getSelectedItem();
    }
}

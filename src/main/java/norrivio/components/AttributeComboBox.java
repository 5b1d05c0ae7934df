package norrivio.components;

import javax.swing.JComboBox;

import jclient.Cell;

import jibtypes.Destination;
import jibtypes.OrderType;

import norrivio.Attribute;

/**
 * A combo box offering an order attribute's choices.
 */
public class AttributeComboBox extends JComboBox {

    private final Attribute attribute;

    public AttributeComboBox(Attribute attribute) {
        super(attribute.getChoices());
        this.attribute = attribute;
    }

    public Attribute getAttribute() {
        return attribute;
    }

    /**
     * Shows the order's value, or the first choice when it has none.
     */
    public void load(Cell cell) {
        Object value = cell.getAttributes().getValue(attribute.getClass());
        // With no choices, null stays selected.
        if ((value == null) && (getItemCount() > 0)) {
            value = getItemAt(0);
        }
        setSelectedItem(value);
    }

    public void store(Cell cell) {
        // Stores whatever is shown, so an order that had no value gets the first choice once load
        // showed it.
        cell.getAttributes().put(attribute, getSelectedItem());
    }

    /**
     * The choice applies to the order type's visible auxiliary amount, where the order supports
     * the attribute.
     */
    public void update(Cell cell, Destination destination, OrderType orderType, String exchange) {
        // Disabled for order types without an auxiliary amount or with it hidden, whatever the
        // attribute supports.
        setEnabled(orderType.hasAuxPrice() && !orderType.isAuxPriceHidden()
                && attribute.isSupported(cell, cell.getAttributes()));
    }
}

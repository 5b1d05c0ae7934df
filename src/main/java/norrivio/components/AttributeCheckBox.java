package norrivio.components;

import javax.swing.JCheckBox;

import jclient.Cell;
import norrivio.Attribute;

/**
 * A check box for a yes/no order attribute.
 */
public class AttributeCheckBox extends JCheckBox {

    private final Attribute attribute;

    public AttributeCheckBox(Attribute attribute) {
        super(attribute.getTag().text());
        this.attribute = attribute;
    }

    public Attribute getAttribute() {
        return attribute;
    }

    private final Binding binding = new Binding();

    /** ties the box to the attribute of an order */
    public Binding binding() {
        return binding;
    }

    /** Loads the box from an order's attribute and stores it back. */
    public class Binding {
        /** Checks the box when the order holds true for the attribute. */
        public void load(Cell cell) {
            // A null or non-Boolean value leaves the box unchecked.
            setSelected(Boolean.TRUE.equals(cell.getAttributes().getValue(attribute.getClass())));
        }

        /** Holds true for the attribute while the box is checked, nothing otherwise. */
        public void store(Cell cell) {
            // An unchecked box stores null rather than false; load reads both as unchecked.
            cell.getAttributes().put(attribute, isSelected() ? Boolean.TRUE : null);
        }
    }
}

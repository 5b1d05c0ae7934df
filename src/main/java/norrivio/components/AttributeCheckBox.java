package norrivio.components;

import javax.swing.JCheckBox;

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
}

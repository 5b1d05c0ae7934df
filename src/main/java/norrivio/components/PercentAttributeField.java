/*
 * Adds a 0 to 100 range check to the parent's number parse, so storing, validating and formatting
 * all reject out-of-range values, while empty text still gives null.
 */
package norrivio.components;

import norrivio.Attribute;

import trader.common.ScanException;

/**
 * An attribute field for a percentage, from 0 to 100.
 */
public class PercentAttributeField extends AttributeTextField {

    public PercentAttributeField(Attribute attribute) {
        super(attribute);
    }

    @Override
    protected Double readValue() throws ScanException {
        Double value = super.readValue();
        // Both ends are inclusive: 0 and 100 pass, while -1 and 100.5 throw.
        if ((value != null) && ((value.doubleValue() < 0d) || (value.doubleValue() > 100d))) {
            throw ScanException.forField("Invalid_percent", this);
        }
        return value;
    }
}

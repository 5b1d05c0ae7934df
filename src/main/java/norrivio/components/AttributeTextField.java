package norrivio.components;

import javax.swing.JTextField;

import jclient.Cell;

import jibtypes.Destination;
import jibtypes.OrderType;

import jmarketrules.MarketRules;

import jutils.NumberParser;

import norrivio.Attribute;
import norrivio.Attributes;

import trader.common.ScanException;

/**
 * A text field for a numeric order attribute. Empty text means no value.
 */
public class AttributeTextField extends JTextField {

    private final Attribute attribute;

    public AttributeTextField(Attribute attribute) {
        this.attribute = attribute;
    }

    /** a field the given number of characters wide */
    public AttributeTextField(Attribute attribute, int columns) {
        super(columns);
        this.attribute = attribute;
    }

    public Attribute getAttribute() {
        return attribute;
    }

    /**
     * The typed value, trimmed; empty when nothing is typed.
     *
     * @throws ScanException if the text is not a number.
     */
    public String formatValue(MarketRules rules, Cell cell) throws ScanException {
        // Called only so text that is not a number throws; the result is the trimmed text, not the
        // parsed number.
        readValue();
        return getText().trim();
    }

    public void load(MarketRules rules, Cell cell) {
        Attribute value = cell.getAttributes().getAttribute(attribute.getClass());
        // An order without the attribute gives null text, which empties the field.
        String text = (value == null) ? null : value.format(rules, cell);
        setText(text);
    }

    public void store(Cell cell, MarketRules rules) throws ScanException {
        Attributes attributes = cell.getAttributes();
        // A disabled field clears the attribute whatever its text; an enabled empty one stores
        // null too.
        attributes.put(attribute, isEnabled() ? readValue() : null);
    }

    /**
     * Only an enabled field with text is checked.
     */
    public void validate(Cell cell, Destination destination, OrderType orderType, String exchange)
            throws ScanException {
        if (isEnabled()) {
            // A disabled field passes even with text that is not a number.
            readValue();
        }
    }

    /**
     * The value, or null for empty text.
     */
    protected Double readValue() throws ScanException {
        // Blank text such as "   " counts as empty.
        String text = getText().trim();
        if (text.length() == 0) {
            return null;
        }
        double value = NumberParser.parseDouble(text);
        // Double.MAX_VALUE and NaN from the parser are refused as no number.
        if ((value == Double.MAX_VALUE) || Double.isNaN(value)) {
            throw ScanException.forField("Invalid_value", this);
        }
        return Double.valueOf(value);
    }

    /** nothing typed */
    public boolean isEmpty() {
        return getText().trim().length() == 0;
    }
}

package norrivio;

import feature.selector.SelectionItem;

import jclient.Cell;

import jibtypes.OptionKey;

import trader.common.ScanException;
import trader.common.tag.Tag;

/**
 * An order attribute holding a number typed by the user; an empty entry stands for no value
 * (Double.MAX_VALUE).
 */
public abstract class DoubleAttribute extends Attribute {

    protected DoubleAttribute(int fixTag, String fixName, SelectionItem selector, int helpId, String helpTopic, Tag tag) {
        super(fixTag, fixName, selector, helpId, helpTopic, tag);
    }

    /**
     * Rejects a value the order cannot take.
     */
    protected abstract void validate(double value, Cell cell, OptionKey optionKey) throws ScanException;

    protected double parse(String text, Cell cell) throws ScanException {
        // Null, empty or blank text means no value. It reaches validate as Double.MAX_VALUE, so
        // validate must accept that.
        if ((text == null) || (text.trim().length() == 0)) {
            return Double.MAX_VALUE;
        }
        try {
            // Spaces around the number are allowed, so " 1.25 " parses to 1.25.
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw ScanException.forTag(getTag());
        }
    }

    public void validateText(String text, Cell cell, Attributes attributes) throws ScanException {
        // No option key is at hand when text is checked, so validate gets null for it.
        validate(parse(text, cell), cell, null);
    }
}

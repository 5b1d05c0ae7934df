package norrivio;

import feature.selector.SelectionItem;

import jclient.Cell;
import jclient.Instrument2;
import jclient.OrderCreator;

import ixnorel.ValidationException;

import jibtypes.OrderKind;

import jutils.ParseUtils;

import trader.common.ScanException;
import trader.common.tag.Tag;

/**
 * A whole-number order attribute that orders placed through the API may set; each kind checks
 * the number in validateIntValue.
 */
public abstract class AbstractAPIIntegerAttribute extends IntegerAttribute implements APIAttribute {

    protected AbstractAPIIntegerAttribute(int fixTag, String fixName, SelectionItem selector, int helpId, boolean optional, String helpTopic, Tag tag) {
        super(fixTag, fixName, selector, helpId, optional, helpTopic, tag);
    }

    /** Rejects a number the order cannot take. */
    protected abstract void validateIntValue(int value, Cell cell, OrderKind kind) throws ScanException;

    /** The typed number, checked for the order of the cell. */
    public int parseValue(String s, Cell c) throws ScanException {
        int value = ParseUtils.parseInt(s);
        // No order kind is known when text is typed, so validateIntValue must cope with a null
        // kind.
        validateIntValue(value, c, null);
        return value;
    }

    public String getApiValue() {
        // With no number held this gives the text of Integer.MAX_VALUE, not an empty string.
        return String.valueOf(getIntValue());
    }

    /** An attribute this client does not offer is refused. */
    public void validateApi(Instrument2 ctr, OrderCreator creator) throws ValidationException {
        // Only whether the client offers the attribute is checked here. The contract and the order
        // are not looked at.
        if (!isEnabled()) {
            throw new ValidationException(getErrorCode());
        }
    }
}

package norrivio.attribs;

import norrivio.DoubleAttribute;

import jclient.Cell;

import jibtypes.FixTagNames;
import jibtypes.OptionKey;

import feature.selector.SelectorTypes;

import trader.common.ScanException;
import trader.common.tag.Tag;

/**
 * The largest change from the market, in percent, the order's price may make before the
 * precautionary check stops it; empty for the check's default.
 */
public class PricePrecautionaryPct extends DoubleAttribute {

    public static final PricePrecautionaryPct INSTANCE = new PricePrecautionaryPct();

    public PricePrecautionaryPct() {
        super(-1, FixTagNames.NONE, SelectorTypes.GENERAL, -1, "", new Tag("Precautionary_Max_Change_Percent"));
    }

    /** A percent below zero is refused; an empty entry keeps the default. */
    @Override
    protected void validate(double value, Cell cell, OptionKey optionKey) throws ScanException {
        // Double.MAX_VALUE is the empty entry and passes, and so does zero; only a negative
        // percent throws.
        if (value != Double.MAX_VALUE && value < 0) {
            throw ScanException.forTag(getTag());
        }
    }
}

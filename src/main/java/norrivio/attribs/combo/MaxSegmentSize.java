/*
 * Holds the largest segment size for a combo order, an integer that may not exceed the order's
 * total size. Parsing and formatting go through the contract's size settings, so the value can be
 * entered in factor-combo units. The interactive path checks the value against the cell's total
 * size. The API path, applyApiValue, checks it against the order creator's order size before
 * storing it on the order. No order-kind restriction is applied.
 */
package norrivio.attribs.combo;

import feature.selector.SelectorTypes;

import norrivio.AbstractAPIIntegerAttribute;
import norrivio.Attributes;

import jclient.Cell;
import jclient.OrderCreator;

import ixnorel.ApiErrors;
import ixnorel.CodeMsgPair;
import ixnorel.ValidationException;

import ji18n.Language;

import jibtypes.AttributeContext;
import jibtypes.OrderKind;

import jmarketrules.MarketRule;

import belvalio.SizeDisplayType;

import jutils.LogUtils;
import jutils.ParseUtils;

import trader.common.ScanException;
import trader.common.tag.Tag;

public class MaxSegmentSize extends AbstractAPIIntegerAttribute {
	public final static Tag tag = new Tag("Max_legin_combo_size");
	public final static MaxSegmentSize instance = new MaxSegmentSize();
	
	public MaxSegmentSize() {
		super(6852, "LEGICE", SelectorTypes.COMBO, -1, true, "", tag);
	}

	public boolean isApplicable(Cell c, Attributes attribs, AttributeContext tt) {
		// The superclass decides first. After that, the cell must be non-null and its contract a
		// combo.
		if (!super.isApplicable(c, attribs, tt))
			return false;

		if (c == null)
			return false;

		if (c.getContract().isCombo() == false)
			return false;

	    return true;
	}

	public String formatValue(MarketRule rules, Cell c) {
		// The size is formatted by the contract's size settings, so the text follows that
		// contract's display convention.
		return c.getContract().getSizeSettings().formatSize(getIntValue());
	}

	public int parseValue(String s, Cell c) throws ScanException {
		// For FACTOR_COMBO display, the text is parsed by MarketRule.parseSize against the
		// contract. All other types use the superclass parser.
		if (c.getContract().getSizeSettings().getSizeDisplayType() == SizeDisplayType.FACTOR_COMBO)
			return MarketRule.parseSize(s, c.getContract());

		return super.parseValue(s, c);
	}

	public void validateIntValue(int d, Cell c, OrderKind tt) throws ScanException {
		// The bound is inclusive: with a total size of 10, a value of 10 passes and 11 fails.
		if (LogUtils.isValidInt(d) && d <= c.getTotalSize())
			return;

		throw new ScanException(Language.getString("Invalid_combo_display_size"));
	}

	public String getApiName() {
        return "MaxSegSize";
    }
 
    public CodeMsgPair getErrorCode() {
        return ApiErrors.INVALID_MAX_SEGMENT_SIZE;
    }
 
    public void applyApiValue(String stringVal, OrderCreator creator) throws ValidationException {
        final int numericVal = ParseUtils.parseInt(stringVal);
        // With an order size of 500, "500" is stored, while "600", or any string that is not a
        // valid int, raises INVALID_MAX_SEGMENT_SIZE.
        if (!LogUtils.isValidInt(numericVal) || numericVal > creator.getOrderSize())
            throw new ValidationException(getErrorCode());
        creator.getOrder().setMaxSegmentSize(numericVal);
    }
}

/*
 * Holds an integer combo-order value that the API calls "ChangeToMktTime1" and stores on the order
 * through setLeg2ToMktTime1. The attribute applies only to combo cells with a LEG_IN order type.
 * applyApiValue parses and stores the value. validateApi runs the superclass API checks and then
 * also refuses non-guaranteed submissions.
 */
package norrivio.attribs.combo;

import feature.selector.SelectorTypes;

import norrivio.AbstractAPIIntegerAttribute;
import norrivio.Attributes;
import norrivio.attribs.NonGuaranteed;

import jclient.Cell;
import jclient.Instrument2;
import jclient.OrderCreator;

import ixnorel.ApiErrors;
import ixnorel.CodeMsgPair;
import ixnorel.ValidationException;

import ji18n.Language;

import jibtypes.AttributeContext;
import jibtypes.OrderKind;

import jutils.LogUtils;
import jutils.ParseUtils;

import trader.common.ScanException;
import trader.common.tag.Tag;

public class ConvertLeg2ToMktTime1 extends AbstractAPIIntegerAttribute {
	public final static Tag tag = new Tag("Leg2_to_mkt_time_after_submit");
	public final static ConvertLeg2ToMktTime1 instance = new ConvertLeg2ToMktTime1();
	
	public ConvertLeg2ToMktTime1() {
		super(6860, "LEGTO", SelectorTypes.COMBO, -1, true, "", tag);
	}

	/**
	 * Same gate as the other leg-2 attributes: a non-null combo cell, accepted by the superclass,
	 * whose order type kind is LEG_IN.
	 */
	public boolean isApplicable(Cell c, Attributes attribs, AttributeContext tt) {

		if (c == null)
			return false;

		if (c.getContract().isCombo() == false)
			return false;

		if (!super.isApplicable(c, attribs, tt))
			return false;

		if (c.getOrderType().getKind() != OrderKind.LEG_IN)
			return false;

		return true; 
	}

	/**
	 * Only validity as an int is checked here. No lower or upper bound is applied to the time.
	 */
	protected void validateIntValue(int d, Cell c, OrderKind tt) throws ScanException {
		if (LogUtils.isValidInt(d))
			return;

		throw new ScanException(Language.getString("Invalid_time"));
	}

	public String getApiName() {
        return "ChangeToMktTime1";
    }
 
    public CodeMsgPair getErrorCode() {
        return ApiErrors.INVALID_LEG2_TO_MKT_TIME1;
    }
 
    public void applyApiValue(String stringVal, OrderCreator creator) throws ValidationException {
        final int numericVal = ParseUtils.parseInt(stringVal);
        // One condition rejects both an invalid parse and a non-LEG_IN order type, and both cases
        // raise the same error code.
        if (!LogUtils.isValidInt(numericVal) || creator.getSelectedOrderType().getKind() != OrderKind.LEG_IN)
            throw new ValidationException(getErrorCode());
        creator.getOrder().setLeg2ToMktTime1(numericVal);
    }

    public void validateApi(Instrument2 ctr, OrderCreator creator) throws ValidationException {
        // The superclass checks run first, so any failure they report surfaces before the
        // non-guaranteed test.
        super.validateApi(ctr, creator);

        if (NonGuaranteed.isNonGuaranteed(ctr, creator))
            throw new ValidationException(getErrorCode());
    }
}

/*
 * Holds an integer combo-order value that the API calls "ChangeToMktTime2" and stores on the order
 * through setLeg2ToMktTime2. It follows the same flow as the first time value: it applies only to
 * LEG_IN combo cells, and API input is parsed and stored before being validated. In validation,
 * the superclass checks run first and non-guaranteed orders are rejected afterwards.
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

public class ConvertLeg2ToMktTime2 extends AbstractAPIIntegerAttribute {
	public final static Tag tag = new Tag("Leg2_to_mkt_time_after_last_trade");
	public final static ConvertLeg2ToMktTime2 instance = new ConvertLeg2ToMktTime2();
	
	public ConvertLeg2ToMktTime2() {
		super(6861, "LEGTO", SelectorTypes.COMBO, -1, true, "", tag);
	}

	/**
	 * Returns false for a null cell, a non-combo contract, a superclass refusal or an order kind
	 * other than LEG_IN, tested in that order.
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
	 * Any valid int passes. The time is not compared against other order fields.
	 */
	protected void validateIntValue(int d, Cell c, OrderKind tt) throws ScanException {
		if (LogUtils.isValidInt(d))
			return;

		throw new ScanException(Language.getString("Invalid_time"));
	}

	public String getApiName() {
		return "ChangeToMktTime2";
	}
	
	public CodeMsgPair getErrorCode() {
		return ApiErrors.INVALID_LEG2_TO_MKT_TIME2;
	}
	
    public void applyApiValue(String stringVal, OrderCreator creator) throws ValidationException {
        final int numericVal = ParseUtils.parseInt(stringVal);
        // Rejected input never reaches the order, so an earlier value set through
        // setLeg2ToMktTime2 survives a failed apply.
        if (!LogUtils.isValidInt(numericVal) || creator.getSelectedOrderType().getKind() != OrderKind.LEG_IN)
            throw new ValidationException(getErrorCode());
        creator.getOrder().setLeg2ToMktTime2(numericVal);
    }

    public void validateApi(Instrument2 ctr, OrderCreator creator) throws ValidationException {
        super.validateApi(ctr, creator);

        // Non-guaranteed orders are refused with this attribute's own error code, even after the
        // superclass checks have passed.
        if (NonGuaranteed.isNonGuaranteed(ctr, creator))
            throw new ValidationException(getErrorCode());
    }
}

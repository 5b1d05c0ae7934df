/*
 * Holds which combo leg gets priority for the first fill, as an integer restricted to 0, 1 or -1,
 * with -1 as the default. The attribute shows only for leg-in combo orders on contracts that
 * support leg-in. It is displayed only when the value is 0 or 1. applyApiValue accepts the same
 * three values, without checking the order kind. validateApi reads the stored value back and also
 * requires leg-in support, a supported destination and a guaranteed submission.
 */
package norrivio.attribs.combo;

import feature.selector.SelectorTypes;

import norrivio.Attributes;
import norrivio.IntegerAttribute;
import norrivio.attribs.NonGuaranteed;
import norrivio.APIAttribute;

import jclient.Cell;
import jclient.Instrument2;
import jclient.OrderCreator;

import ixnorel.ApiErrors;
import ixnorel.CodeMsgPair;
import ixnorel.ValidationException;

import jibtypes.AttributeContext;

import jmarketrules.MarketRule;

import jutils.ParseUtils;

import trader.common.tag.Tag;

public class LeginPrio extends IntegerAttribute implements APIAttribute {
	public final static Tag tag = new Tag("First_fill_leg_index");
	/**
	 * This shared singleton is named prio, unlike the instance field used by the other combo
	 * attributes.
	 */
	public final static LeginPrio prio = new LeginPrio();
	
	public LeginPrio() {
		super(6851, "LEGPRIO", SelectorTypes.COMBO, -1, true, "", tag);

		// Starting at -1 gives a value that isValidPriority accepts but appendDisplay hides.
		setIntValue(-1);
    }

	public void appendDisplay(Cell c, StringBuffer sb) {
		/**
		 * Display only when set to a valid, non-negative value.
		 */
		if (!isValidPriority(getIntValue()))
			return;

		// Of the three allowed values, only -1 is negative. So a priority of 1 or 0 is displayed,
		// while the default -1 produces no text.
		if (getIntValue() < 0)
			return;

		super.appendDisplay(c, sb);
	}

	public String formatValue(MarketRule rules, Cell c) {
		return null;
	}

	public boolean isApplicable(Cell c, Attributes attribs, AttributeContext tt) {
		if (c == null)
			return false;

		if (c.getContract().isCombo() == false)
			return false;

		if (super.isApplicable(c, attribs, tt) == false)
			return false;

		// Leg-in status is read from the order and the contract here, rather than from the
		// selected order type kind.
		if (c.getOrder().isLegInOrder() == false)
			return false;

		if (c.getContract().isLegInSupported() == false)
			return false;

		return true;
	}

	public boolean isEditable() {
		return true;
	}

	/**
	 * Only 0, 1 and -1 are allowed.
	 */
	private static boolean isValidPriority(int i) {
        // 0xffffffff is the int -1 in two's complement, so the accepted set is exactly {0, 1, -1}.
        if (i == 0 || i == 1 || i == 0xffffffff) {
            return true;
        }
        return false;
    }

    public String getApiName() {
        return "LeginPrio";
    }

    public String getApiValue() {
        return String.valueOf(getIntValue());
    }
 
    public CodeMsgPair getErrorCode() {
        return ApiErrors.INVALID_LEGIN_PRIO;
    }
 
    public void applyApiValue(String stringVal, OrderCreator creator) throws ValidationException {
        // Unlike the leg-2 attributes, applying this value does not require a LEG_IN order type.
        final int numericVal = ParseUtils.parseInt(stringVal);
        if (!isValidPriority(numericVal))
            throw new ValidationException(getErrorCode());
        creator.getOrder().setLegInPriority(numericVal);
    }

    public void validateApi(Instrument2 ctr, OrderCreator creator) throws ValidationException {
        // The value is fetched from the order keyed by this attribute's class, so validation sees
        // whatever was stored for LeginPrio.
        final int numericVal = creator.getOrder().getIntAttribute(this.getClass());

        /**
         * This attribute is valid only for leg-in capable combo orders
         * that are not submitted as non-guaranteed.
         */
        if (ctr.isLegInSupported())
            if (supportsDestination(ctr.getDestination()))
                if (isValidPriority(numericVal))
                    if (!NonGuaranteed.isNonGuaranteed(ctr, creator))
                        return;

        // Thrown when leg-in is unsupported, the destination is unsupported, the priority is
        // outside {0, 1, -1}, or the order is non-guaranteed.
        throw new ValidationException(getErrorCode());
    }
}

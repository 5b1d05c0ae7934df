/*
 * Holds a combo-order double value that the API calls "ChangeToMktOffset" and stores on the order
 * as its leg-2-to-market offset. The attribute only applies to combo cells whose order type is
 * LEG_IN, and it cannot be edited. On the interactive side, isApplicable decides whether the
 * attribute shows and validate rejects invalid doubles. On the API side, applyApiValue parses the
 * string and writes it to the order. validateApi then re-checks the stored value against the
 * destination, the non-guaranteed status and the order kind.
 */
package norrivio.attribs.combo;

import feature.selector.SelectorTypes;

import norrivio.Attributes;
import norrivio.DoubleAttribute;
import norrivio.attribs.NonGuaranteed;
import norrivio.APIAttribute;

import jclient.Cell;
import jclient.Instrument2;
import jclient.OrderCreator;

import ixnorel.ApiErrors;
import ixnorel.CodeMsgPair;
import ixnorel.ValidationException;

import ji18n.Language;

import jibtypes.AttributeContext;
import jibtypes.OptionKey;
import jibtypes.OrderKind;

import jutils.LogUtils;
import jutils.ParseUtils;

import trader.common.ScanException;
import trader.common.tag.Tag;

public class ConvertLeg2ToMktOffset extends DoubleAttribute implements APIAttribute {
	public final static Tag tag = new Tag("Leg2_to_mkt_combo_offset");
	public final static ConvertLeg2ToMktOffset instance = new ConvertLeg2ToMktOffset();

	public boolean isEditable() {
		return false;
	}

	public ConvertLeg2ToMktOffset() {
		super(6866, "LEGTO", SelectorTypes.COMBO, -1, "", tag);
	}

	/**
	 * The null check has to come first because every later test dereferences c. The order-kind
	 * test narrows combos down to LEG_IN orders only.
	 */
	public boolean isApplicable(Cell c, Attributes attribs, AttributeContext tt) {
		if (c == null) return false;

		if (c.getContract().isCombo() == false) return false;

		if (!super.isApplicable(c, attribs, tt)) return false;

		if (c.getOrderType().getKind() != OrderKind.LEG_IN) return false;

		return true;
	}

	protected void validate(double d, Cell c, OptionKey tt) throws ScanException {
		if (LogUtils.isValidDouble(d))
			return;

		throw new ScanException(Language.getString("Invalid_combo_stop_offset"));
	}

	/**
	 * An unset or invalid value adds nothing to sb, so the display stays empty rather than showing
	 * a placeholder number.
	 */
	public void appendDisplay(Cell c, StringBuffer sb) {
		if (LogUtils.isValidDouble(getDoubleValue()) == false)
			return;

		super.appendDisplay(c, sb);
	}

	public String getApiName() {
		return "ChangeToMktOffset";
	}

	public String getApiValue() {
		return String.valueOf(getDoubleValue());
	}

    public CodeMsgPair getErrorCode() {
        return ApiErrors.INVALID_LEG2_TO_MKT_OFFSET;
    }

    public void applyApiValue(String stringVal, OrderCreator creator) throws ValidationException {
        final double numericVal = ParseUtils.parseDouble(stringVal);
        // Double.MAX_VALUE is rejected explicitly, on top of whatever LogUtils.isValidDouble
        // rejects.
        if (!LogUtils.isValidDouble(numericVal) || numericVal == Double.MAX_VALUE)
            throw new ValidationException(getErrorCode());

        // The value is written only after both checks pass, so failed input leaves the order's
        // offset unchanged.
        if (creator.getSelectedOrderType().getKind() != OrderKind.LEG_IN)
            throw new ValidationException(getErrorCode());

        creator.getOrder().setLeg2ToMktOffset(numericVal);
    }

    public void validateApi(Instrument2 ctr, OrderCreator creator) throws ValidationException {

        /**
         * This attribute is valid only for combo orders
         * that are not submitted as non-guaranteed.
         */
        if (LogUtils.isValidDouble(creator.getOrder().getLeg2ToMktOffset()))
            if (supportsDestination(ctr.getDestination()))
                if (!NonGuaranteed.isNonGuaranteed(ctr, creator))
                    if (creator.getSelectedOrderType().getKind() == OrderKind.LEG_IN)
                        return;

        // Reached when any of the four nested conditions fails. That includes an offset that was
        // never set to a valid double.
        throw new ValidationException(getErrorCode());
    }

}

package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.OptionContract;
import com.ib.nia.model.organizer.XmlValidation.XmlType;

import java.math.BigDecimal;

/**
 * A strike of an expiry in the organizer tree; its children are the option legs at that strike.
 */
public class StrikeNode extends OrganizerNode {
	private final BigDecimal strike;

	public StrikeNode(OrganizerContext context, BigDecimal strike) {
		super(context);
		this.strike = strike;
	}

	public BigDecimal getStrikePrice() {
		return strike;
	}

	/**
	 * The key the expiry finds this child by.
	 */
	public Object getKey() {
		return strike;
	}

	protected void toXml(XmlType type, XmlWriter writer) {
		writer.write("<Strike");
		writer.attribute("strike", strike);
		writer.append(">\n");
		writeChildren(type, writer);
		writer.write("</Strike>\n");
	}

	/** The call or put leaf at this strike, or null when there is none. */
	public OptionLeaf getLeaf(OptionContract.Right right) {
		// Children are found by their getKey, which for a leaf is its right.
		return (OptionLeaf) getChild(right);
	}
}

package feature.oats.enums;

import javax.swing.JComboBox;

/**
 * The capacity of the member an order was received from, as chosen in the OATS report form.
 */
public enum MemberType {
	CUSTOMER("Customer"),
	MEMBER("Member"),
	NON_MEMBER("Non-Member"),
	BROKER("Broker"),
	EXCHANGE("Exchange"),
	CORPORATE("Corporate"),
	RISKLESS("Riskless Principal"),
	PRINCIPAL("Principal");

	private final String text;

	MemberType(String text) {
		this.text = text;
	}

	/** Puts every type in the combo, in this order. */
	public static void populate(JComboBox combo) {
		// values() follows declaration order, so moving a constant moves its entry in the combo.
		for (MemberType type : values()) {
			combo.addItem(type);
		}
	}

	@Override
	public String toString() {
		// The combo shows this text, such as "Riskless Principal", rather than the constant name.
		return this.text;
	}
}

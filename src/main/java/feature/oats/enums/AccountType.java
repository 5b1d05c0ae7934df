package feature.oats.enums;

import javax.swing.JComboBox;

/**
 * The type of the account an OATS report is made for, as chosen in the report form.
 */
public enum AccountType {
	CUSTOMER("Customer"),
	ACCOUNT("Account"),
	MEMBER("Member"),
	ANONYMOUS("Anonymous"),
	FOREIGN("Foreign"),
	OMNIBUS("Omnibus"),
	CFTC("CFTC");

	private final String text;

	AccountType(String text) {
		this.text = text;
	}

	/** Puts every type in the combo, in this order. */
	public static void populate(JComboBox combo) {
		// values() follows declaration order, so reordering the constants reorders the combo.
		for (AccountType type : values()) {
			combo.addItem(type);
		}
	}

	@Override
	public String toString() {
		// This text is what the combo shows; the constant name never appears.
		return this.text;
	}
}

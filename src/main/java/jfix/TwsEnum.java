package jfix;

import javax.swing.JComboBox;

/**
 * A value of a fixed set the order message carries by its FIX code, shown to the user by its text.
 */
public interface TwsEnum {
	/** the code the order message carries */
	int getFixCode();

	/** Puts the values into the combo box, in their order, as its only items. */
	static void fillComboBox(TwsEnum[] values, JComboBox comboBox) {
		// Clearing first keeps earlier items out, so calling this again does not duplicate the
		// values.
		comboBox.removeAllItems();
		for (TwsEnum value : values) {
			comboBox.addItem(value);
		}
	}
}

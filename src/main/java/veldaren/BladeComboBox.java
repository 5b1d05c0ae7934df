package veldaren;

import javax.swing.JComboBox;

/**
 * Combo box drawn by a BladeComboUI.
 */
public class BladeComboBox extends JComboBox {

	public BladeComboBox() {
		setUI(new BladeComboUI());
	}

	public BladeComboBox(javax.swing.ComboBoxModel model) {
		super(model);
		setUI(new BladeComboUI());
	}
}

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

	/** A new look and feel installs the combo's own UI again (its listeners stay joined to it), not the look and feel's. */
	@Override
	public void updateUI() {
		// Null only inside the JComboBox constructor, so the look and feel's UI comes first and
		// the constructor then replaces it.
		if (getUI() == null) {
			super.updateUI();
		} else {
			setUI(getUI());
		}
	}
}

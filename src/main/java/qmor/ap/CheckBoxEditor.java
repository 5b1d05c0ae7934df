package qmor.ap;

import javax.swing.JCheckBox;

/**
 * The check box a yes/no parameter is edited with.
 */
class CheckBoxEditor extends JCheckBox {

	CheckBoxEditor() {
		// Not opaque, so the cell's background shows through.
		setOpaque(false);
	}

	Boolean getValue() {
		return Boolean.valueOf(isSelected());
	}

	void setValue(Boolean value) {
		// Null clears the box.
		setSelected(Boolean.TRUE.equals(value));
	}
}

package veldaren;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/**
 * Cell editor of a whole number; a text that is no number is not taken and keeps the editor open.
 */
public class NumberFieldEditor extends DefaultCellEditor {
	public NumberFieldEditor() {
		super(new JTextField());
	}

	@Override
	public Object getCellEditorValue() {
		// Only whole numbers are accepted: " 12 " gives 12, while "1.5", an empty text or
		// 3000000000 (past the int range) throws NumberFormatException.
		return Integer.valueOf(super.getCellEditorValue().toString().trim());
	}

	@Override
	public boolean stopCellEditing() {
		try {
			getCellEditorValue();
		} catch (NumberFormatException e) {
			// Returning false keeps the editor open with the text as typed.
			return false;
		}
		return super.stopCellEditing();
	}
}

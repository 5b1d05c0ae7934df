package veldaren;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/**
 * Cell editor of a free text.
 */
public class TextFieldEditor extends DefaultCellEditor {
	public TextFieldEditor() {
		// A plain text field; DefaultCellEditor then starts editing on a double click.
		super(new JTextField());
	}
}

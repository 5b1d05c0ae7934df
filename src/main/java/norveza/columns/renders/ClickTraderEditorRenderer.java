package norveza.columns.renders;

import javax.swing.JTextField;

/**
 * The in-place editor of a ladder cell: a text field, editing while it holds the focus.
 */
@SuppressWarnings("serial")
public class ClickTraderEditorRenderer extends JTextField {
	public boolean isEditing() {
		// Editing lasts only while the field holds the focus; losing it ends editing.
		return isFocusOwner();
	}
}

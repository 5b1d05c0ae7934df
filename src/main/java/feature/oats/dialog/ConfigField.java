package feature.oats.dialog;

import javax.swing.JTextField;
import javax.swing.event.DocumentListener;

import trader.common.document.DocumentEditor;
import trader.common.tag.Tag;

/**
 * A text field of the OATS report form, with the label that names it in the form and in its
 * error messages.
 */
public class ConfigField extends JTextField {
	private final Tag label;

	public ConfigField(Tag label) {
		// The label is fixed for the field's lifetime.
		this.label = label;
	}

	public Tag getLabel() {
		return this.label;
	}

	public String getValue() {
		return getText();
	}

	public void setValue(String value) {
		setText(value);
	}

	/** Listeners added before a new editor stay on the document it replaces. */
	public void setEditor(DocumentEditor editor) {
		editor.install(this);
	}

	public void addDocumentListener(DocumentListener listener) {
		// Goes to the current document only; after setEditor replaces it, the listener must be
		// added again.
		getDocument().addDocumentListener(listener);
	}
}

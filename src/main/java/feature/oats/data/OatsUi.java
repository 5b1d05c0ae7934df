package feature.oats.data;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Fields of the OATS forms. Their text goes into the report, where comma, semicolon, pipe and hash
 * separate the values, so the fields refuse those characters (a comma only where allowed) and
 * text past their capacity.
 */
public class OatsUi {
	private static final String SEPARATORS = ",;|#";

	public static JTextField createTextField(int capacity, boolean allowComma) {
		return new JTextField(createDocument(capacity, allowComma), null, capacity);
	}

	public static Document createDocument(final int capacity, final boolean allowComma) {
		return new PlainDocument() {
			@Override
			public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
				if (str == null || getLength() + str.length() > capacity) {
					return;
				}
				for (int i = 0; i < str.length(); i++) {
					char c = str.charAt(i);
					if (SEPARATORS.indexOf(c) >= 0 && !(allowComma && c == ',')) {
						return;
					}
				}
				super.insertString(offs, str, a);
			}
		};
	}

	/** True when the text holds a separator, or nothing but blanks. */
	public static boolean isInvalid(String text) {
		if (text.trim().isEmpty()) {
			return true;
		}
		for (int i = 0; i < text.length(); i++) {
			if (SEPARATORS.indexOf(text.charAt(i)) >= 0) {
				return true;
			}
		}
		return false;
	}
}

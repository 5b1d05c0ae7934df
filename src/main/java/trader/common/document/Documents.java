package trader.common.document;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Plain text documents for edit fields: unbounded, or holding at most a number of characters.
 */
public final class Documents {
    private Documents() {
    }

    public static Document newDocument() {
        return new PlainDocument();
    }

    /** Text that would make the document longer than the limit is refused as a whole. */
    public static Document createLimited(final int limit) {
        return new PlainDocument() {
            @Override
            public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
                // The limit counts the whole text after the insert: with limit 5 and 3 characters
                // present, a 3-character paste is refused, not cut.
                if (str != null && getLength() + str.length() <= limit)
                    super.insertString(offs, str, a);
            }
        };
    }
}

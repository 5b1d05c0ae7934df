package trader.common.document;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Documents for number fields: they take only text that stays a number as it is typed.
 */
public final class DocumentFactory {
    private DocumentFactory() {
    }

    /**
     * A document for a decimal number with at most the given decimals; a leading minus sign only
     * when signed.
     */
    public static Document create(int decimals, boolean signed) {
        // With decimals 2 and signed the pattern is -?[0-9]*(\.[0-9]{0,2})?, which takes "-", "3."
        // and "-12.5" but not "1.234"; every prefix of a valid number matches, so partial input
        // can be typed.
        String pattern = (signed ? "-?" : "") + "[0-9]*" + (decimals > 0 ? "(\\.[0-9]{0," + decimals + "})?" : "");
        return new PatternDocument(pattern);
    }

    private static final class PatternDocument extends PlainDocument {
        private final String pattern;

        PatternDocument(String pattern) {
            this.pattern = pattern;
        }

        @Override
        public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
            if (str == null)
                return;
            String current = getText(0, getLength());
            // The whole resulting text is matched, not only the insert, so a paste that would
            // break the number is refused entirely.
            String result = current.substring(0, offs) + str + current.substring(offs);
            if (result.matches(pattern))
                super.insertString(offs, str, a);
        }
    }
}

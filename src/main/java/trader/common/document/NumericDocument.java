package trader.common.document;

import java.math.BigDecimal;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * The document of a numeric field: it takes digits, a sign and a decimal point only, and gives
 * its text as a number.
 */
public class NumericDocument extends PlainDocument {
    public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
        // Checks the characters only, not their order, so getValue may still throw on accepted
        // text. Null text, or text with other characters, is dropped whole.
        if (text != null && text.matches("[0-9.\\-]*")) {
            super.insertString(offset, text, attributes);
        }
    }

    /** the number the text holds; NumberFormatException for an empty or malformed text */
    public double getValue() throws BadLocationException {
        return Double.parseDouble(getText(0, getLength()));
    }

    public void setValue(double value) {
        try {
            // Plain notation keeps the exponent out, which this document's insertString would
            // reject. For example, 1.0E-7 becomes 0.00000010.
            String text = Double.isFinite(value) ? BigDecimal.valueOf(value).toPlainString() : String.valueOf(value);
            replace(0, getLength(), text, null);
        } catch (BadLocationException e) {
            // Replacing from 0 to the current length stays within the text.
            throw new IllegalStateException(e);
        }
    }
}

package feature.configure.order;

import java.text.NumberFormat;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import belvalio.OrderDefault;

import trader.common.tag.Tag;

/**
 * A field of the order settings page for a whole number from its minimum to its maximum, named by
 * its tag. It holds an order default's offset; its hint, shown as its tooltip, is the value used
 * while it is empty.
 */
public class NumberTextField extends JTextField {
    private final int min;
    private final int max;
    private final Tag tag;

    public NumberTextField(int min, int max, int columns, Tag tag) {
        super(columns);
        this.min = min;
        this.max = max;
        this.tag = tag;
        // Every insert passes RangeDocument, whether typed, pasted or from setText; a loaded
        // offset the document refuses leaves the field empty.
        setDocument(new RangeDocument());
    }

    public Tag getTag() {
        return tag;
    }

    public JComponent asComponent() {
        return this;
    }

    public void setHint(int hint) {
        setToolTipText(String.valueOf(hint));
    }

    public NumberFormat getFormat() {
        return NumberFormat.getIntegerInstance();
    }

    /** the characters the field takes besides digits */
    protected boolean acceptsPoint() {
        return false;
    }

    public void load(OrderDefault order) {
        setText(order.getTickOffset());
    }

    public void store(OrderDefault order) {
        // The text is stored as it stands, empty included.
        order.setTickOffset(getText());
    }

    /** takes digits, and a point where the field does, while the value stays at most its maximum */
    private class RangeDocument extends PlainDocument {
        @Override
        public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
            if (text == null) {
                return;
            }
            for (char c : text.toCharArray()) {
                // One disallowed character refuses the whole insert: pasting "1,000" inserts
                // nothing.
                if (!Character.isDigit(c) && !(c == '.' && acceptsPoint())) {
                    return;
                }
            }
            // The text as it would read after the insert: "12" with "5" at offset 1 reads "152".
            String result = getText(0, offset) + text + getText(offset, getLength() - offset);
            try {
                // Only the maximum is tested: with max 100, "10" then "0" is taken, and a further
                // "0" (1000) is refused. Text such as "." fails to parse and is refused too.
                double value = Double.parseDouble(result);
                if (value > max) {
                    return;
                }
            } catch (NumberFormatException e) {
                return;
            }
            super.insertString(offset, text, attributes);
        }
    }
}

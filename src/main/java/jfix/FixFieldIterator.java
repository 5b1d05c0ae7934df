package jfix;

import java.util.NoSuchElementException;

/**
 * Walks the fields of a FIX text in the order they appear, repeated tags included. A piece without
 * '=' or with a tag that is not a number is skipped.
 */
public class FixFieldIterator {
    private final String text;
    private int pos;
    private FixField next;

    public FixFieldIterator(String text) {
        // A null text reads as one without fields.
        this.text = text == null ? "" : text;
        // Looks one field ahead, so hasNext is known before next is called.
        advance();
    }

    public boolean hasNext() {
        return next != null;
    }

    public FixField next() {
        if (next == null) {
            throw new NoSuchElementException();
        }
        FixField field = next;
        advance();
        return field;
    }

    private void advance() {
        next = null;
        // Goes past pieces that are not fields until one is found or the text ends.
        while (next == null && pos < text.length()) {
            int end = text.indexOf(FixMessage.SEPARATOR, pos);
            if (end < 0) {
                // The last piece need not end with a separator.
                end = text.length();
            }
            String piece = text.substring(pos, end);
            // Steps over the separator; past the end, the loop stops.
            pos = end + 1;
            int eq = piece.indexOf('=');
            // A tag is needed before '=', so "=x" is skipped; the value may be empty.
            if (eq > 0) {
                try {
                    // The tag is trimmed; the value is kept as it came.
                    next = new ReadField(Integer.parseInt(piece.substring(0, eq).trim()), piece.substring(eq + 1));
                } catch (NumberFormatException e) {
                    // not a field: skipped
                }
            }
        }
    }

    /** One field as read; written back as it came. */
    private static class ReadField extends FixField {
        ReadField(int tag, String value) {
            super(tag, value);
        }

        public void writeTo(StringBuffer sb) {
            appendRawTag(sb, getTag(), getValue());
        }
    }
}

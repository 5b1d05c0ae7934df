package jutils;

/**
 * Reads the fields of a text one by one, each ended by the separator; empty fields are read as "".
 */
public class TokenReader {
    private final String text;
    private final char separator;
    private int position;

    public TokenReader(String text, char separator) {
        this.text = text == null ? "" : text;
        this.separator = separator;
        // Null or empty text holds no field at all, while "," holds two empty fields.
        position = this.text.isEmpty() ? -1 : 0;
    }

    public boolean hasNext() {
        return position >= 0;
    }

    /** the next field; past the last one a NoSuchElementException */
    public String next() {
        if (position < 0) {
            throw new java.util.NoSuchElementException();
        }
        int end = text.indexOf(separator, position);
        String field;
        if (end < 0) {
            field = text.substring(position);
            position = -1;
        } else {
            field = text.substring(position, end);
            // A trailing separator leaves one more field: "a," reads "a", then "".
            position = end + 1;
        }
        return field;
    }

    /** the fields not read yet, separators included; reading ends */
    public String remaining() {
        // After this, hasNext is false and next throws.
        String rest = position < 0 ? "" : text.substring(position);
        position = -1;
        return rest;
    }
}

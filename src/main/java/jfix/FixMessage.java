package jfix;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A FIX message body: tag=value fields separated by SOH (0x01), without header and trailer.
 */
public class FixMessage {
    public static final char SEPARATOR = '\001';

    /**
     * Kept in first-insertion order, so fields are written back as read; a repeated tag keeps its
     * first place with its last value.
     */
    private final Map<Integer, String> fields = new LinkedHashMap<Integer, String>();

    public FixMessage() {
    }

    public FixMessage(String text) {
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf(SEPARATOR, start);
            if (end < 0) {
                end = text.length();
            }
            // '=' must fall inside this field; a field without one is skipped.
            int eq = text.indexOf('=', start);
            // eq > start requires a tag before '='.
            if (eq > start && eq < end) {
                try {
                    // The tag is not trimmed: " 35=x" is skipped.
                    fields.put(Integer.valueOf(text.substring(start, eq)), text.substring(eq + 1, end));
                } catch (NumberFormatException e) {
                    // a field without a numeric tag is skipped
                }
            }
            // Steps over the separator to the next field.
            start = end + 1;
        }
    }

    public FixMessage(Map<Integer, String> fields) {
        this.fields.putAll(fields);
    }

    public String getField(int tag) {
        return fields.get(tag);
    }

    public String getValue(int tag) {
        return getField(tag);
    }

    public void setField(int tag, String value) {
        fields.put(tag, value);
    }

    public Map<Integer, String> getFields() {
        return fields;
    }

    /** The body text: every field followed by the separator. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, String> e : fields.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append(SEPARATOR);
        }
        return sb.toString();
    }

    /** The whole message on the wire: 8=FIX.4.1|9=bodylen|body10=nnn| */
    public byte[] encode() {
        // Body length counts ISO-8859-1 bytes, one a character; characters outside Latin-1 become
        // '?'.
        byte[] body = toString().getBytes(StandardCharsets.ISO_8859_1);
        String head = "8=FIX.4.1" + SEPARATOR + "9=" + body.length + SEPARATOR;
        String text = head + new String(body, StandardCharsets.ISO_8859_1);
        int sum = 0;
        for (int i = 0; i < text.length(); i++) {
            // Sums every character of header and body, each below 256 after the round trip.
            sum += text.charAt(i);
        }
        // Three digits of the sum modulo 256: a sum of 1289 gives "10=009".
        text += "10=" + String.format("%03d", sum % 256) + SEPARATOR;
        return text.getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The tag's value as a number, 0 when the message lacks it */
    public int getIntField(int tag) {
        String value = getField(tag);
        // Trims before parsing; a value that is no number throws NumberFormatException.
        return value == null || value.trim().isEmpty() ? 0 : Integer.parseInt(value.trim());
    }

    /** The fields, to be read by tag */
    public FieldReader getData() {
        // A live view: later setField changes show through it.
        return this::getField;
    }

    /** The body text */
    public String getText() {
        return toString();
    }
}

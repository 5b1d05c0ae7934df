package jfix;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields gathered for one entry, by tag; a later value of a tag replaces the earlier one.
 */
public class TagBuffer implements FieldReader {
    /**
     * Keyed by the boxed tag, so a repeated tag keeps only its last value, and size counts
     * distinct tags.
     */
    private final Map values = new HashMap();

    public void add(int tag, String value) {
        values.put(Integer.valueOf(tag), value);
    }

    public int size() {
        return values.size();
    }

    public void clear() {
        values.clear();
    }

    public String getString(int tag) {
        return (String) values.get(Integer.valueOf(tag));
    }

    /** A missing or non-numeric value gives 0. */
    public int getInt(int tag) {
        String value = getString(tag);
        try {
            // The value is trimmed first, so " 42 " reads as 42. An empty, blank or too-large
            // value fails the parse and gives 0.
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** "1", "Y" and "true" are true. */
    public boolean getBoolean(int tag) {
        String value = getString(tag);
        // "1" must match exactly, but "y" and "TRUE" count too. Null, "N" or any other text gives
        // false.
        return "1".equals(value) || "Y".equalsIgnoreCase(value) || "true".equalsIgnoreCase(value);
    }
}

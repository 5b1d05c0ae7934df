package jfix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fields of a message by tag; a tag repeated in a group keeps each value in order.
 */
public class FixFieldMap {
    private final Map<Integer, List<String>> fields = new HashMap<>();

    /** a map without fields */
    public FixFieldMap() {
    }

    /** Adds the value of the tag after those it has. */
    public void put(Integer tag, String value) {
        // The tag's list is made on first use.
        getField(tag.intValue()).add(value);
    }

    public FixFieldMap(String msgText) {
        // Pieces without '=' or starting with '=' are dropped.
        for (String field : msgText.split("\001")) {
            int eq = field.indexOf('=');
            if (eq > 0) {
                getField(Integer.parseInt(field.substring(0, eq))).add(field.substring(eq + 1));
            }
        }
    }

    /** The values of the tag in message order; empty when it is absent */
    public List<String> getField(int tag) {
        // Asking for an absent tag adds an empty list for it, so this call changes the map.
        return fields.computeIfAbsent(tag, k -> new ArrayList<>());
    }

    /** The first value of the tag, or null */
    public String getString(int tag) {
        List<String> values = fields.get(tag);
        // Uses get, not getField, so asking adds nothing; an empty list also gives null.
        return values == null || values.isEmpty() ? null : values.get(0);
    }
}

package talrenex;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A line of the executions' position index: the fields of a position, by name.
 */
public class PositionEntry {
    private final PositionKey key;
    /**
     * Fields keep the order they were first set, and toString lists them that way. Setting a field
     * again keeps its place.
     */
    private final Map<String, String> fields = new LinkedHashMap<String, String>();

    public PositionEntry(PositionKey key) {
        this.key = key;
    }

    public PositionKey getKey() {
        return key;
    }

    public void set(String field, String value) {
        fields.put(field, value);
    }

    public String get(String field) {
        // Null for a field never set.
        return fields.get(field);
    }

    @Override
    public String toString() {
        return key + " " + fields;
    }
}

package jtable.row;

import java.util.Arrays;
import java.util.List;

/**
 * The names of the fields a data row holds, in the order of its values.
 */
public class RowSchema {
    private final List<String> fields;

    public RowSchema(String... fields) {
        // Cloned so later changes to the caller's array do not reach the schema; the list has a
        // fixed size.
        this.fields = Arrays.asList(fields.clone());
    }

    /** the position of the field, or -1 */
    public int indexOf(String field) {
        return fields.indexOf(field);
    }

    public int size() {
        return fields.size();
    }

    public String getField(int index) {
        return fields.get(index);
    }
}

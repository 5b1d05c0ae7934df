package trader.common.data.table;

import jclient.Row;

import jtable.row.RowSchema;

/**
 * A table row of named values (a statistic and its figures, say) rather than of a contract's
 * market data.
 */
public class DataRow extends Row {
    private final RowSchema schema;
    private final RowData data;

    public DataRow(RowSchema schema, RowData data) {
        this.schema = schema;
        this.data = data;
    }

    public RowSchema getSchema() {
        return schema;
    }

    /** the value of the named field, or null when the schema has no such field */
    public Object getValue(String field) {
        int index = schema.indexOf(field);
        // An index past the data's end also gives null, so a row shorter than its schema reads as
        // empty fields.
        return index < 0 || index >= data.size() ? null : data.get(index);
    }

    public void setValue(String field, Object value) {
        int index = schema.indexOf(field);
        // Setting an unknown field, or one past the data's end, is ignored; the data never grows.
        if (index >= 0 && index < data.size()) {
            data.set(index, value);
        }
    }

    private boolean expanded;

    /** Whether the rows under this one are shown. */
    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}

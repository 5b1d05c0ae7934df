package trader.common.data.table;

/**
 * The values of a data row, one a field of its schema.
 */
public class RowData {
    private final Object[] values;

    public RowData(int size) {
        // The size is fixed; get and set past it throw ArrayIndexOutOfBoundsException.
        values = new Object[size];
    }

    public Object get(int index) {
        return values[index];
    }

    public void set(int index, Object value) {
        values[index] = value;
    }

    public int size() {
        return values.length;
    }
}

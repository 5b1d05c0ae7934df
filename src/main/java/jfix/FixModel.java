package jfix;

import java.util.ArrayList;
import java.util.List;

/**
 * A named list of labelled values read from a server message, shown one row a value
 * (jalrotor.FixModelTable).
 */
public class FixModel {
    private final String name;
    private final List<String[]> rows = new ArrayList<>();

    public FixModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** adds a row: the key of its label and its value */
    protected void addRow(String labelKey, String value) {
        // Rows are shown in the order added.
        rows.add(new String[] {labelKey, value});
    }

    public int getRowCount() {
        return rows.size();
    }

    public String getLabelKey(int row) {
        // row must be below getRowCount(), or the list throws IndexOutOfBoundsException.
        return rows.get(row)[0];
    }

    public String getValue(int row) {
        return rows.get(row)[1];
    }
}

package veldaren;

/**
 * A row of a summary table found by its label: the label, then the value of each column.
 */
public class CellEntry {
    private final String[] cells;

    public CellEntry(String[] cells) {
        this.cells = cells;
    }

    public String getLabel() {
        return cells[0];
    }

    /** The value of the column, 1 the first value column; null where the row has none */
    public String getValue(int column) {
        // Index 0 is the label. A column past the end gives null; a negative one throws.
        return column < cells.length ? cells[column] : null;
    }
}

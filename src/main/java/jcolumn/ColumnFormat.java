package jcolumn;

/**
 * How one side of a split table aligns its columns' text.
 */
public interface ColumnFormat {
    /** the SwingConstants alignment of the column's cells, or the column's own for -1 */
    int getAlignment(Column column);
}

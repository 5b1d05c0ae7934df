package jsecdef;

import java.util.ArrayList;

/**
 * The cells of a column set, in their order; a column has at most one cell that is found by it.
 */
public class CellList extends ArrayList<CellDescriptor> {
    /** the cell of the column, or null */
    public CellDescriptor find(ColumnIdEnum columnId) {
        // The first match is returned, so a later cell for the same column is never found.
        for (CellDescriptor cell : this) {
            if (cell.getColumnId() == columnId) {
                return cell;
            }
        }
        return null;
    }

    /** the cell of the column, or null */
    public CellDescriptor getCell(ColumnIdEnum columnId) {
        // This is the same lookup as find.
        return find(columnId);
    }
}

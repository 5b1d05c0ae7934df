package jsecdef;

import jfix.Contract2;

/**
 * The columns of a contract definition editor as cells: the columns shown by default, a cell made
 * for a column, and the columns the set puts into a table of definitions. A plain set only holds
 * the cells it is given.
 */
public class ColumnSet {
    /**
     * The list is created empty, and the plain set adds no cells to it.
     */
    protected final CellList cells = new CellList();

    public CellList getCells() {
        return cells;
    }

    /** the columns a set shows unless told otherwise: none for a plain set */
    protected ColumnIdEnum[] getDefaultColumns() {
        return new ColumnIdEnum[0];
    }

    /** the cell of the column for contracts of the kind, read-only or editable */
    protected CellDescriptor createCell(ColumnIdEnum columnId, Contract2 contract, boolean readonly) {
        // The plain cell starts with an empty value list whatever the contract or flag.
        return new CellDescriptor(columnId);
    }

    /** Puts the columns of the set's cells, in their order, into the table. */
    protected void addColumnsTo(SecDefTable table) {
        for (CellDescriptor cell : cells) {
            cell.addTo(table);
        }
        // updateUI runs once, after every column has been added.
        table.updateUI();
    }
}

package jcolumn;

import jclient.Cell;

/**
 * Gives the text shown for a cell, such as a column title that follows the selected cell.
 */
public interface CellTextSource {
    /**
     * Called with the cell being shown, so the text can depend on it.
     */
    String getText(Cell cell);
}

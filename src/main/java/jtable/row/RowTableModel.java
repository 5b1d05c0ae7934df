package jtable.row;

import jclient.Row;

/**
 * A table model whose cells show rows: the row at a cell is what a drag or a paste carries.
 */
public interface RowTableModel {

	/** the row shown at the table cell, or null */
	Row getRowAt(int row, int col);
}

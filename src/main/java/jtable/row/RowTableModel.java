package jtable.row;

import javax.swing.table.TableModel;

import jclient.Row;

import jcolumn.Layout;

/**
 * A table model whose cells show rows in a column layout: the row at a cell is what a drag or a
 * paste carries.
 */
public interface RowTableModel extends TableModel, jtable.layout.LayoutTarget {

	/** the row at the index, or null */
	default Row getRow(int index) {
		// Takes the row from column 0 of the table row.
		return getRowAt(index, 0);
	}

	/** the rows in table order */
	default jtable.basic.RowList getRows() {
		// A new list on each call, built from getRow; changing it does not change the model.
		jtable.basic.IndexedArrayList rows = new jtable.basic.IndexedArrayList();
		for (int i = 0; i < getRowCount(); i++) {
			rows.add(getRow(i));
		}
		return rows;
	}

	/** the row shown at the table cell, or null */
	Row getRowAt(int row, int col);

	/** the column layout the rows are shown in */
	Layout getLayout();
}

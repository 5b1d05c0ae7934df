package jtable.row;

import javax.swing.table.TableModel;

import jclient.Row;

import jcolumn.Layout;

/**
 * A table model whose cells show rows in a column layout: the row at a cell is what a drag or a
 * paste carries.
 */
public interface RowTableModel extends TableModel {

	/** the row shown at the table cell, or null */
	Row getRowAt(int row, int col);

	/** the column layout the rows are shown in */
	Layout getLayout();
}

package jtable.layout;

import jclient.Row;

import jcolumn.Column;

/**
 * The model of a table laid out by a column layout: which layout column shows at a cell, and
 * the row shown in a table row.
 */
public interface LayoutTableModel {
	/** The layout column at the table column for the row, or null. */
	Column getColumn(int col, int row);

	/** The row shown in the table row. */
	Row getRowData(int row);
}

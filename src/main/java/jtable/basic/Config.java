package jtable.basic;

import javax.swing.table.TableColumnModel;

/**
 * The column configuration of a table: its columns, from which the table's column model is made.
 */
public class Config extends TableColumnList {

	/** A column model of the configured columns, in their order. */
	public TableColumnModel getColumnModel() {
		// The model holds the configured columns in the order of this list.
		return createDefaultColumnModel();
	}
}

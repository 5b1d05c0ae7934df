package jtable.layout;

import javax.swing.JTable;

import jtable.basic.TableView;

/**
 * A table whose columns come from a column layout: its view model holds the cell values, its
 * layout model the layout columns behind them.
 */
public abstract class LayoutTable extends JTable {

	/** The table's model, which gives the cell values. */
	public TableView viewModel() {
		// Throws ClassCastException when the model set on the table is not a TableView.
		return (TableView) getModel();
	}

	public abstract LayoutTableModel layoutModel();
}

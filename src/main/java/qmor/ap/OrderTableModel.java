package qmor.ap;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import jcolumn.OrderColumn;

import jutils.Log;

/**
 * Table model where the data is represented by potentially editable keys and values.
 */
final class OrderTableModel extends AbstractTableModel {
	final TableContext controller;
	private List rows;

	OrderTableModel(final TableContext controller) {
		this.controller = controller;
	}

	public void setRows(final List data) {
		// look for changes in the row set before firing an event
		final int countBefore = rows == null ? 0 : rows.size();
		final int countAfter = data == null ? 0 : data.size();

		rows = data;

		if (countBefore != countAfter) {
			super.fireTableDataChanged();
			return;
		}

		// Equal counts of zero, whether from null or an empty list, fire no event at all.
		if (rows == null) {
			return;
		}

		if (rows.size() < 1) {
			return;
		}

		super.fireTableRowsUpdated(0, rows.size() - 1);
	}

	public int getRowCount() {
		return rows == null ? 0 : rows.size();
	}

	public int getColumnCount() {
		return 2; // only two columns: the labelled key and the configurable value
	}

	public Object getValueAt(final int row, final int column) {
		final RowItem  item  =  getRow(row);
		if (item == null) {
			return null;
		}

		if (column == 0) {
			return item.getLabel();
		}

		if (column == 1) {
			return item.getValueText();
		}

		return null;
	}

	public RowItem  getRow(final int row) {
		// Returns null for a negative index or one past the last row.
		if (row < 0) {
			return null;
		}

		return (row < rows.size()) ? (RowItem ) rows.get(row) : null;
	}

	@Override
	public boolean isCellEditable(final int row, final int column) {
		// Editable only in the value column and only when the row itself reports it is editable.
		final boolean valueColumn = column == 1; // only the second (value) column can be edited

		if (valueColumn) { // the row must also respond that it's editable
			final RowItem item = getRow(row);
			if (item != null) {
				return item.isEditable();
			}
		}

		return false;
	}

	@Override
	public void setValueAt(final Object value, final int row, final int column) {
		if (column != 1) {
			return;
		}

		final RowItem item = getRow(row);
		if (item == null) {
			return;
		}

		final OrderColumn orderColumn = item.getColumn();
		if (orderColumn != null) {
			// The write is handed to a CellUpdateTask through Log.execute, not applied here. Rows
			// without a column ignore edits.
			Log.execute(new CellUpdateTask(this, orderColumn, value, row, column));
		}
	}

	public void rowMouse(final int row, final int column, final MouseEvent e) {
		RowItem item;
		// Clicks are passed on only for the name column (0) and an existing row.
		if ((!((column != 0) || (row < 0))) && !((item = getRow(row)) == null)) {
			item.handleClick(e);
		}
	}
}

/*
 * Writes an edited value into its column against the table context's view and model, then tells
 * listeners that only the one edited cell changed; OrderTableModel.setValueAt hands it to
 * Log.execute.
 */
package qmor.ap;

import jcolumn.OrderColumn;

class CellUpdateTask implements Runnable {
	final Object value; final int row; final int col; final OrderColumn column; final OrderTableModel model;

	CellUpdateTask(OrderTableModel model, OrderColumn column, Object value, int row, int col) {
		this.model = model; this.column = column; this.value = value; this.row = row; this.col = col;
	}

	public void run() {
		this.column.setValue(this.model.controller.getTableView(), this.model.controller.getModel(), this.value);
		this.model.fireTableCellUpdated(this.row, this.col);
	}
}

package jtable.basic;

import java.awt.event.MouseEvent;

/**
 * A table model of rows handed to it as a row list (such as a feed that fills while shown), whose
 * columns render the whole row object; the subclass handles a click on a cell.
 */
public abstract class JtsTableModel extends TableView {
	protected JtsTableModel(ColumnList columns) {
		super(columns);
	}

	public ColumnList getColumnSet() {
		// The constructor only takes a ColumnList, so the cast holds for the columns it was built
		// with.
		return (ColumnList) getColumns();
	}

	/** The row object of the row; any column gives the same, -1 included. */
	public Object getCell(int row, int col) {
		return getCellValue(row, col);
	}

	/** Shows the rows of the list, read as it changes. */
	public void setData(RowList rows) {
		setRows(rows);
	}

	public abstract void cellClicked(int row, int col, MouseEvent e);

	@Override
	protected void dispatchCellClick(ClickTarget clickTarget, int row, int col, MouseEvent mouseEvent) {
		// The base handling runs first, then the subclass's cellClicked.
		super.dispatchCellClick(clickTarget, row, col, mouseEvent);
		cellClicked(row, col, mouseEvent);
	}

	/** Lets go of the rows and listeners. */
	public void destroy() {
		close();
	}
}

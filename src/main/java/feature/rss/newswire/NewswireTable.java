package feature.rss.newswire;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import belvalio.IContentProvider;

import jtable.basic.TableView;

import trader.common.ui.ProfilableJtsTable;

/**
 * Newswire table that reads rows from the panel's model and notifies the panel when the view
 * locks.
 */
class NewswireTable extends ProfilableJtsTable {
	@Override
	protected Object getRowValue(int row) {
		// A row's value is the cell of model column 0.
		return NewswireTablePanel.modelOf(table).getCell(row, 0);
	}

	/** Each cell is painted by the renderer of its newswire column. */
	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
		// Converts the view column to the model column, so reordered columns keep their renderers.
		// The renderer is asked with null.
		return ((AbstractNewswireColumn) NewswireTablePanel.modelOf(table).getColumn(convertColumnIndexToModel(column), row)).getRenderer(null);
	}

	/** The row's item, which the column's renderer paints (the model's own value is always null). */
	@Override
	public Object getValueAt(int row, int column) {
		return NewswireTablePanel.modelOf(table).getCell(row, convertColumnIndexToModel(column));
	}

	/** The panel gives the tool tip of the cell under the mouse, through the cell's column. */
	@Override
	public String getToolTipText(java.awt.event.MouseEvent e) {
		return table.getToolTipText(e);
	}

	/** A click on a row opens its item, as the model handles a cell click. */
	@Override
	protected void processMouseEvent(java.awt.event.MouseEvent e) {
		// super runs first, so normal selection handling happens before the click opens the item.
		super.processMouseEvent(e);
		int row = rowAtPoint(e.getPoint());
		// Only left clicks on a row count. A click below the last row gets -1 from rowAtPoint and
		// is ignored.
		if (e.getID() == java.awt.event.MouseEvent.MOUSE_CLICKED && javax.swing.SwingUtilities.isLeftMouseButton(e) && row >= 0) {
			NewswireTablePanel.modelOf(table).cellClicked(row, convertColumnIndexToModel(columnAtPoint(e.getPoint())), e);
		}
	}

	@Override
	public void lockView(int type) {
		super.lockView(type);
		// The panel is notified only if the lock actually took effect.
		if (isLocked())
			NewswireTablePanel.showHint(table);
	}

	@Override
	public int getPreferredScrollIncrement() {
		// Scrolls in fixed 20-pixel steps.
		return 20;
	}

	final NewswireTablePanel table;

	NewswireTable(NewswireTablePanel panel, TableView view, TableColumnModel model, IContentProvider contentProvider, String jsName, int selectionMode[]) {
		// The panel is set only after super returns, so overrides called during the super
		// constructor see it as null.
		super(view, model, contentProvider, jsName, selectionMode);
		table = panel;
	}
}

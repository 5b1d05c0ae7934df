/*
 * Listens to a table column model and passes its changes on to the model table: an added or
 * removed column fires a structure change, a moved or resized column only a data change, and
 * selection changes are ignored.
 */
package trader.rebalance.portfolio;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

/**
 * Keeps the summary's columns with the rebalance table's: a moved or resized column is shown again.
 */
class ColumnHandler implements TableColumnModelListener {
	final PortfolioModelTable model;

	ColumnHandler(PortfolioModelTable model, Object owner) {
		this.model = model;
	}

	/**
	 * Adding or removing a column changes the column count, so listeners are told of a new
	 * structure, not just new data.
	 */
	public void columnAdded(TableColumnModelEvent e) {
		model.fireTableStructureChanged();
	}

	public void columnRemoved(TableColumnModelEvent e) {
		model.fireTableStructureChanged();
	}

	/**
	 * Moving a column or changing its width keeps the same set of columns, so redrawing the values
	 * is enough.
	 */
	public void columnMoved(TableColumnModelEvent e) {
		model.fireTableDataChanged();
	}

	public void columnMarginChanged(ChangeEvent e) {
		model.fireTableDataChanged();
	}

	public void columnSelectionChanged(ListSelectionEvent e) {
	}
}

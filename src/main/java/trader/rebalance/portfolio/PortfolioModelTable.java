/*
 * Builds a read-only model over its own row, column and selection handlers. It starts with a
 * RebalanceSummaryRow. Every cell edit is refused.
 */
package trader.rebalance.portfolio;

import javax.swing.event.TableModelListener;

import jcolumn.Layout;

import jtable.layout.ViewMode;

import trader.common.data.table.RowTableModel;

/**
 * Model that follows a PortfolioRowTableModel through a model listener, which dispose detaches.
 */
public class PortfolioModelTable extends RowTableModel {

	final PortfolioRowTableModel table;
	
	final RowHandler rowHandler;
	
	final ColumnHandler columnHandler;
	
	final SelectionHandler selectionHandler;

	private final TableModelListener modelListener; 
	
	public PortfolioModelTable(Layout layout, PortfolioRowTableModel tbl) {
		super(layout, null, ViewMode.DEFAULT);
		rowHandler = new RowHandler(this, null);
		columnHandler = new ColumnHandler(this, null);
		selectionHandler = new SelectionHandler(this, null);
		table = tbl;
		// The listener is attached only after the summary row is inserted and all fields are set,
		// so change events from the source reach a fully built model.
		this.modelListener = new ModelChangeListener(this);
		insertRowAt(new RebalanceSummaryRow(this), -1);
		table.addTableModelListener(this.modelListener);
	}
	
	@Override
	public void dispose() {
		// Detaching before the base disposal stops the source model from notifying this model
		// after it is disposed.
		table.removeTableModelListener(modelListener);
		super.dispose();
	}
	
	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}
}

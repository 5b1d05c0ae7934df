package portfolio;

import jclient.Cell;
import jclient.TablePage;

import jcolumn.Layout;

import jtable.layout.LayoutMode;

import trader.common.data.table.RowActionListener;

/**
 * The table of the investment orders page: it takes the orders placed for models.
 */
public class InvestmentOrdersTable extends OrdersTable {
	private final PortfolioPanel panel;

	public InvestmentOrdersTable(PortfolioPanel panel, Layout layout, LayoutMode mode, TablePage source,
			RowActionListener actionListener, InvestmentOrdersPanel page) {
		super(layout, mode, source, actionListener);
		this.panel = panel;
	}

	public boolean accept(Cell cell) {
		// Only orders placed for a model belong in this table, and null cells are refused.
		return cell != null && cell.hasModel();
	}

	public PortfolioPanel getPanel() {
		return panel;
	}
}

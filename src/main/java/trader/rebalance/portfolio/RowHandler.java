package trader.rebalance.portfolio;

import jclient.Instrument2;
import jclient.Row;

import trader.common.data.table.RowActions;

/**
 * The row actions of the summary table: its row is no position, so it takes no action.
 */
class RowHandler implements RowActions {
	final PortfolioModelTable model;

	RowHandler(PortfolioModelTable model, Object owner) {
		this.model = model;
	}

	public boolean isRowEnabled(Row row) {
		// False for every row, so the summary row can never be edited.
		return false;
	}

	public void openAccountSelector(String code, Row row) {
		model.table.getRebalance().getPortfolio().getActions().openAccountSelector(code, row);
	}

	public void addOrderToRebalance(Instrument2 instrument, Row row) {
		// The panel skips instruments the table already holds, so this adds no duplicate.
		model.table.getRebalance().getPortfolio().addInstruments(new Instrument2[] { instrument });
	}
}

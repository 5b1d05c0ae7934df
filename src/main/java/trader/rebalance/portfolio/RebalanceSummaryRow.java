package trader.rebalance.portfolio;

import jclient.Row;

/**
 * The summary row of the rebalance table: it stands under the columns of the model table and sums
 * the values of the portfolio rows.
 */
class RebalanceSummaryRow extends Row {
	final PortfolioModelTable model;

	RebalanceSummaryRow(PortfolioModelTable model) {
		this.model = model;
	}

	/** The sum of the known values of the portfolio rows. */
	double getTotal() {
		// An empty table totals 0.
		double total = 0;
		for (int i = 0; i < model.table.getRowCount(); i++) {
			Row row = model.table.getRow(i);
			// Only portfolio rows count, so this summary row is never summed. Unknown values are
			// skipped, as a single NaN would make the total NaN.
			if (row instanceof PortfolioRow && !Double.isNaN(((PortfolioRow) row).getValue())) {
				total += ((PortfolioRow) row).getValue();
			}
		}
		return total;
	}

	public String toString() {
		return String.valueOf(getTotal());
	}
}

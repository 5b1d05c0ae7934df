/*
 * Accepts only PortfolioRow instances whose status is PENDING and rejects every other row.
 */
package trader.rebalance.portfolio;

import jclient.Row;

import trader.common.data.table.RowFilter;

class PendingRowFilter implements RowFilter {
	public boolean accept(Row row) {
		if (row instanceof PortfolioRow) {
			PortfolioRow pr = (PortfolioRow) row;
			if (pr.getStatus() == PortfolioRow.PENDING)
				return true;
		}
		return false;
	}
}

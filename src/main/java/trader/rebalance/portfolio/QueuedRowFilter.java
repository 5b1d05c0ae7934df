/*
 * Accepts only PortfolioRow instances whose status is QUEUED and rejects every other row.
 */
package trader.rebalance.portfolio;

import jclient.Row;

import trader.common.data.table.RowFilter;

class QueuedRowFilter implements RowFilter {
	public boolean accept(Row row) {
		if (row instanceof PortfolioRow) {
			PortfolioRow pr = (PortfolioRow) row;
			if (pr.getStatus() == PortfolioRow.QUEUED)
				return true;
		}
		return false;
	}
}

/*
 * Accepts every PortfolioRow and rejects any other row type.
 */
package trader.rebalance.portfolio;

import jclient.Row;

import trader.common.data.table.RowFilter;

class PortfolioRowFilter implements RowFilter {
	public boolean accept(Row r) {
		return (r instanceof PortfolioRow);
	}
}

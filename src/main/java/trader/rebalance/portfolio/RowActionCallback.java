/*
 * Clears each PortfolioRow it visits and leaves other rows untouched.
 */
package trader.rebalance.portfolio;

import jclient.Row;

import trader.common.data.table.RowVisitor;

class RowActionCallback implements RowVisitor {
	public void visit(Row r) {
		if (r instanceof PortfolioRow) {
			((PortfolioRow)r).clear();
		}
	}
}

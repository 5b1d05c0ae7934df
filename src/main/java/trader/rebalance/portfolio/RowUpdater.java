/*
 * Copies values from a snapshot of earlier rows onto the PortfolioRows it visits, matching them by
 * instrument. Rows with no match keep their current value.
 */
package trader.rebalance.portfolio;

import jclient.Row;

import trader.common.data.table.RowVisitor;

class RowUpdater implements RowVisitor {

	final PortfolioRow[] rows;
	final PortfolioRowTableModel table;
	
	RowUpdater(PortfolioRowTableModel table, PortfolioRow[] rows) {
		this.table = table;
		this.rows = rows;		
	}

	public void visit(Row t) {
		if (t instanceof PortfolioRow) {
			// A null result means the snapshot has no row for this instrument.
			PortfolioRow temp = PortfolioRow.find(rows, t.getInstrument());
			if (temp != null) {
				((PortfolioRow)t).setValue(temp.getValue());
			}			
		}			
	}

}

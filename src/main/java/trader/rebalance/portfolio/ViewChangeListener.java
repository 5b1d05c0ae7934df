package trader.rebalance.portfolio;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Rebuilds the rebalance table's rows when the display settings change.
 */
class ViewChangeListener implements ChangeListener {
	final PortfolioRowTableModel table;

	ViewChangeListener(PortfolioRowTableModel table) {
		this.table = table;
	}

	public void stateChanged(ChangeEvent e) {
		// Every change event rebuilds the rows; what changed is not read.
		table.onConfigChanged();
	}
}

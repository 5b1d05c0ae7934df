package trader.rebalance.portfolio;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The summary row is never the selection: a selection made on it is cleared.
 */
class SelectionHandler implements ListSelectionListener {
	final PortfolioModelTable model;

	SelectionHandler(PortfolioModelTable model, Object owner) {
		this.model = model;
	}

	public void valueChanged(ListSelectionEvent e) {
		// Acts once the selection settles. Clearing fires another event that finds nothing
		// selected, so it does not recurse further.
		if (!e.getValueIsAdjusting() && e.getSource() instanceof javax.swing.ListSelectionModel) {
			((javax.swing.ListSelectionModel) e.getSource()).clearSelection();
		}
	}
}

package trader.rebalance.portfolio;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Redraws the summary when the rows of the rebalance table change.
 */
class ModelChangeListener implements TableModelListener {
	final PortfolioModelTable model;

	ModelChangeListener(PortfolioModelTable model) {
		this.model = model;
	}

	public void tableChanged(TableModelEvent e) {
		// The whole summary is redrawn, whatever rows the event names.
		model.fireTableDataChanged();
	}
}

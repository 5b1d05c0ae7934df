package trader.rebalance.portfolio;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jutils.Log;

import portfolio.PortfolioEvent;

class PortfolioEventListener implements ChangeListener {
	
	final PortfolioRowTableModel table;

	PortfolioEventListener(PortfolioRowTableModel table) {
		this.table = table;
	}

	public void stateChanged(ChangeEvent event) {
		PortfolioEvent evt = (PortfolioEvent)event;

		// RESET drops pending rows and reloads account rows, and COMPLETE is ignored. Every type
		// other than REMOVED requests a row update of a position the window's account holds.
		switch(evt.getType()) {
		case RESET:
			table.refreshPendingRows();
			table.reloadAccountRows();
			return;
		case REMOVED:
			break;
		case COMPLETE:
			return;
		default:
			if (table.holds(evt.getPosition().getConid()))
				table.requestRowUpdate(evt.getPosition().getConid(), evt.getPosition().getSecType());
			return;
		}

		final int cid = evt.getPosition().getConid();
		if (!table.containsRow(cid)) return;
		// A flagged row is kept when its position is removed, and its data is re-requested
		// instead.
		if (table.hasRowFlag(cid)) {
			table.updateRowView(cid);
			Log.info("requesting dlv for contract removed from portfolio [" + cid + "]");
			return;
		}
		
		table.removeRow(cid);

	}	
}

/*
 * Handles rows dropped on the rebalance portfolio. Only the first dropped row counts: it is
 * skipped when it has no instrument or is a placeholder, and otherwise imported with the
 * trading-page context. Models always get the REBALANCE context.
 */
package trader.rebalance.portfolio;

import javax.swing.JComponent;

import jclient.Instrument2;
import jclient.Row;

import pelbetec.selection.Context;

import jtable.row.RowTableModel;

import trader.common.data.MultiRowTransferHandler;
import trader.rebalance.RebalanceController;

public class PortfolioTransferHandler extends MultiRowTransferHandler {

	
	private final RebalanceController rebalance;
	
	public PortfolioTransferHandler(RebalanceController controller) {
		super(controller.getFacade());
		this.rebalance = controller;
	}
			
	@Override
	protected void importRows(JComponent comp, Row[] rows) {
		// Dropped rows beyond the first are ignored.
		if (rows[0].getInstrument() == null) {
			return;
		} 
		if (!rows[0].isPlaceholder()) {
			importRow(comp, rows[0].getInstrument(), Context.TRADING_PAGE);
		}
	}

	@Override
	protected void importRowArray(JComponent comp, Instrument2[] instruments, Context result) {
		// Only the first instrument of the array is added to the rebalance portfolio, whatever the
		// context.
		rebalance.getPortfolio().addInstruments(new Instrument2[] {instruments[0]});
		
	}

	@Override
	public Context createContext(RowTableModel model) {
		return Context.REBALANCE;
	}
}

/*
 * Row actions for the portfolio panel. Rows that are not PortfolioRows always count as enabled.
 * The account selector popup routes picked instruments through AccountRequiredListener, so nothing
 * is added without an account. addOrderToRebalance passes its single instrument straight to the
 * panel.
 */
package trader.rebalance.portfolio;

import jclient.Instrument2;
import jclient.Row;
import jclient.SelectorPopupMenu;

import trader.common.data.SecDefRequestHandler;
import trader.common.data.table.RowActions;

class PortfolioActions implements RowActions {

	
	final PortfolioPanel panel;
	
	PortfolioActions(PortfolioPanel table1) {
		this.panel = table1;
	}
	
	public boolean isRowEnabled(Row val) {
		boolean flag = val instanceof PortfolioRow;
		// A PortfolioRow answers for itself; any other row, such as a summary or blank row, is
		// enabled.
		return flag ? ((PortfolioRow)val).isEnabled() : true;
	}

	public void openAccountSelector(String code, Row row) {
		String firstAccount = code;
		SelectorPopupMenu.lookup(firstAccount, 
				new SecDefRequestHandler(this.panel.controller.getFrame(), new AccountRequiredListener(this)), 
				this.panel.getTable());
	}

	public void addOrderToRebalance(Instrument2 instrument, Row row) {
		this.panel.addInstruments(new Instrument2[] {instrument});
	}
}

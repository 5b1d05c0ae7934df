/*
 * Places a cash order once the currency converter has produced its order creator, sending it to
 * the rebalance hotkeys with REBALANCE origin. onFailure does nothing.
 */
package trader.rebalance.portfolio;

import jclient.Instrument2;
import jclient.OrderCreator;
import jclient.currency.ConversionListener;

import trader.order.OrderOrigin;

class OrderCreationListener implements ConversionListener {
	
	final PortfolioRowTableModel table;
	
	OrderCreationListener(PortfolioRowTableModel table) {
		this.table = table;
	}
	
	public void onConverted(Instrument2 instr, OrderCreator creator) {
		table.getHotkeys().createOrder(creator, instr, OrderOrigin.REBALANCE);
	}

	public void onFailure(String arg0) {
	}

}

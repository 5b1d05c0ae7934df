/*
 * Overrides the P&L price of the instrument in the selected main-table row with the number given
 * as the command. The command "reset" restores the initial P&L price instead, and fireUpdate
 * follows either change.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.Row;

import jutils.Log;

class PlPriceTickAction extends PrivateHotkeyAction {
	final SimulationMgr parent;

	PlPriceTickAction(SimulationMgr parent, String description) {
		super(description);
		this.parent = parent;
	}

	@Override
    public void execute( ClientContext context, Component component) {
		Row currentRow = getClientContext().getMainTable().getSelectedRow();
		if (currentRow == null) {
			getTarget().println("Please select a valid row in main table");
			return;
		}

		Instrument2 ec = currentRow.getInstrument();
		if (Instrument2.isInvalid(ec)) {
			getTarget().println("Please select a valid EC in main table");
			return;
		}

		String ruleName = getCommand();

		if (Log.isEmpty(ruleName)) {
			getTarget().println("Please provide a valid name for the rule");
			return;
		}

		if (Log.isEqual(ruleName, "reset")) {
			ec.getMarketData().getPnlData().setPlPrice(ec.getMarketData().getPnlData().getInitialPlPrice());

			ec.getMarketData().fireUpdate();
			return;
		}

		double plprice = 0.0D;
		try {
			plprice = Double.parseDouble(ruleName);
		} catch (Exception e) {
			// Double.MAX_VALUE marks a parse failure, so text such as "abc" is rejected, and an
			// input that itself parses to Double.MAX_VALUE is rejected the same way; input "12.5"
			// sets the price to 12.5.
			plprice = Double.MAX_VALUE;
		}

		if (plprice == Double.MAX_VALUE) {
			getTarget().println("Please provide a valid plprice value");
			return;
		}

		ec.getMarketData().getPnlData().setPlPrice(plprice);

		ec.getMarketData().fireUpdate();

		getTarget().println("PLPrice ticker value has been set to the following contract: " + ec.getDisplayName());
	}
}

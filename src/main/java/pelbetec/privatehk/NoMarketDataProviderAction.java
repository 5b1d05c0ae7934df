/*
 * Simulates the loss of the market data provider for the instrument in the selected main-table
 * row. When no row or no valid instrument is selected, it prints a message instead.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.Row;
import jclient.record.MarketDataProviders;

class NoMarketDataProviderAction extends PrivateHotkeyAction {
	final SimulationMgr parent;

	NoMarketDataProviderAction(SimulationMgr parent, String description) {
		super(description);
		this.parent = parent;
	}

	@Override
    public void execute( ClientContext twsContext, Component comp) {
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

		MarketDataProviders currentProvider = getClientContext().getMarketDataProviders();
		// Checking first keeps a repeated press from simulating again; in that case the target is
		// told the instrument already has no provider.
		if (currentProvider.hasNoProvider(ec)) {
			getTarget().println("Already no market data provider for " + ec.getDisplayName());
			return;
		}

		currentProvider.simulateNoProvider(ec);
		getTarget().println("No market data provider has been simulated for " + ec.getDisplayName());
	}

}

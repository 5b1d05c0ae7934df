/*
 * Pushes a market data update for the selected instrument with bid, ask and last prices of -1 and
 * all three sizes 0, after saving the current values into the instrument's price snapshot. The
 * push is refused with a warning unless the settings of the global ClientContext instance allow
 * simulation.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.Instrument2;
import jclient.PriceSnapshot;
import jclient.ClientContext;
import jclient.MarketDataRecord;

import jutils.Log;

class NegativeLastPushAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    NegativeLastPushAction(SimulationMgr parent, String description) {
	super(description);
	this.parent = parent;
    }

    @Override
    public void perform(ClientContext context, Component component) {
	boolean enabled = PrivateHotkeyAction.enabled;
	ClientContext activeContext = ClientContext.getInstance();

	if (!enabled) {
	    if (!activeContext.getSettings().isSimulationAllowed()) {
		Log.warn("-1 last and 0 last size push private hotkey is not allowed");
		return;
	    }
	    activeContext = context;
	}
	Instrument2 instrument = activeContext.getSelection().getSelectedInstrument();
	Object selected = instrument;
	if (!enabled) {
	    if (instrument == null) {
		Log.info("select ec");
		return;
	    }
	    selected = instrument;
	}
	MarketDataRecord marketData = ((Instrument2) selected).getMarketData();
	// The snapshot has to be taken before the setters below, otherwise it would hold the -1 and 0
	// values.
	copyPrices(instrument);
	marketData.setBidPrice(-1.0D);
	marketData.setAskPrice(-1.0D);
	marketData.setBidSize(0);
	marketData.setAskSize(0);
	marketData.setLastPrice(-1.0D);
	marketData.setLastSize(0);
	marketData.fireUpdate();
    }

    /**
     * Copies bid, ask and last prices and sizes and the borrow and lend rates and sizes into the
     * snapshot; fee rate and shortable shares are not copied.
     */
    private void copyPrices(Instrument2 instrument) {
	MarketDataRecord marketData = instrument.getMarketData();
	PriceSnapshot snapshot = instrument.getPriceSnapshot();
	snapshot.setBidPrice(marketData.getBidPrice());
	snapshot.setAskPrice(marketData.getAskPrice());
	snapshot.setBidSize(marketData.getBidSize());
	snapshot.setAskSize(marketData.getAskSize());
	snapshot.setLastPrice(marketData.getLastPrice());
	snapshot.setLastSize(marketData.getLastSize());
	snapshot.setBorrowRate(marketData.getBorrowRate());
	snapshot.setBorrowSize(marketData.getBorrowSize());
	snapshot.setLendRate(marketData.getLendRate());
	snapshot.setLendSize(marketData.getLendSize());
    }
}

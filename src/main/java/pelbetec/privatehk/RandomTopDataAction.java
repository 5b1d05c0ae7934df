/*
 * Pushes random top-of-book data for the selected instrument: bid and ask are each drawn
 * independently in [4.0, 4.1), so ask may fall below bid. Sizes are 100 and last is a fixed 4.074
 * for 100, and an update is then fired.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.Instrument2;
import jclient.ClientContext;
import jclient.MarketDataRecord;

import jutils.Log;

class RandomTopDataAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    RandomTopDataAction(SimulationMgr parent, String description) {
	super(description);
	this.parent = parent;
    }

    @Override
    public void perform(ClientContext context, Component component) {
	boolean enabled = PrivateHotkeyAction.enabled;
	Instrument2 instrument = context.getSelection().getSelectedInstrument();
	Object selected = instrument;
	if (!enabled) {
	    if (instrument == null) {
		Log.info("select ec");
		return;
	    }
	    selected = instrument;
	}
	MarketDataRecord marketData = ((Instrument2) selected).getMarketData();
	marketData.setBidPrice(4.0D + Math.random() * 0.1D);
	marketData.setAskPrice(4.0D + Math.random() * 0.1D);
	marketData.setBidSize(100);
	marketData.setAskSize(100);

	marketData.setLastPrice(4.074D);
	marketData.setLastSize(100);

	marketData.fireUpdate();
    }
}

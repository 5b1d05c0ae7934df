package feature.mdbuttons;

import jclient.InstrumentEvent;
import jclient.InstrumentListener;

import jutils.Log;

/**
 * Told when the market data of the instrument whose service a panel asked for has changed: the
 * panel's buttons follow it.
 */
class MarketDataChangeListener implements InstrumentListener {
	final HmdsPermissionsBridgePanel panel;

	MarketDataChangeListener(HmdsPermissionsBridgePanel panel) {
		this.panel = panel;
	}

	public void instrumentChanged(final InstrumentEvent event) {
		// Detaches on the first change, so each registration updates the panel once and later
		// changes go unheard.
		event.getInstrument().getMarketData().removeListener(this);
		Log.runLater(new Runnable() {
			public void run() {
				panel.applyVisibility(event.getInstrument(), panel.getActive());
			}
		});
	}
}

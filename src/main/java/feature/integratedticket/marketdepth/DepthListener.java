package feature.integratedticket.marketdepth;

import jclient.DepthFeed;
import jclient.DepthUpdate;
import jclient.Instrument2;

/**
 * Shows the deep book of one of the depth table's instruments.
 */
class DepthListener implements DepthFeed.Listener {
	private final DepthTable table;
	private final Instrument2 instrument;

	DepthListener(DepthTable table, Instrument2 instrument) {
		this.table = table;
		this.instrument = instrument;
	}

	public void onDepth(DepthUpdate update, Object value) {
		// Each listener tags updates with its own instrument, so one table can show the books of
		// several instruments.
		table.onDepth(instrument, update, value);
	}
}

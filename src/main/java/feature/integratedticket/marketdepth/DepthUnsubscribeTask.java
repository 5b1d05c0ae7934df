package feature.integratedticket.marketdepth;

import jclient.Instrument2;

/**
 * Ends the depth table's subscription to an instrument's deep book when the table is released.
 */
class DepthUnsubscribeTask implements Runnable {
	private final DepthTable table;
	private final Instrument2 instrument;
	private final DepthListener listener;

	DepthUnsubscribeTask(DepthTable table, Instrument2 instrument, DepthListener listener) {
		this.table = table;
		this.instrument = instrument;
		this.listener = listener;
	}

	public void run() {
		// The listener must be the same instance that subscribed; DepthListener has no equals of
		// its own, so a new instance would not match.
		instrument.getDepthFeed().unsubscribe(listener);
	}
}

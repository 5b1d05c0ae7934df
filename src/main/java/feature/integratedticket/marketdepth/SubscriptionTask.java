package feature.integratedticket.marketdepth;

import jclient.Instrument2;
import jclient.QuoteHandler;

/**
 * Ends one quote subscription of the depth table when the table is released.
 */
class SubscriptionTask implements Runnable {
	private final DepthTable table;
	private final Instrument2 instrument;
	private final QuoteHandler handler;

	SubscriptionTask(DepthTable table, Instrument2 instrument, QuoteHandler handler) {
		this.table = table;
		this.instrument = instrument;
		this.handler = handler;
	}

	public void run() {
		// Removes only this handler, the one subscribed for the table.
		instrument.unsubscribeQuotes(handler);
	}
}

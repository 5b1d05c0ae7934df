package feature.integratedticket.marketdepth;

import jclient.Instrument2;
import jclient.QuoteHandler;

/**
 * Ends the quote subscription of an option without a deep book when the table is released.
 */
class QuoteUnsubscribeTask implements Runnable {
	private final DepthTable table;
	private final Instrument2 instrument;
	private final QuoteHandler handler;

	QuoteUnsubscribeTask(DepthTable table, Instrument2 instrument, QuoteHandler handler) {
		this.table = table;
		this.instrument = instrument;
		this.handler = handler;
	}

	public void run() {
		// Takes the same handler that subscribed, so only that subscription ends.
		instrument.unsubscribeQuotes(handler);
	}
}

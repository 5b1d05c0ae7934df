package feature.integratedticket.marketdepth;

import jclient.Instrument2;
import jclient.Quote;
import jclient.QuoteHandler;

/**
 * Shows the top of the book of one of the depth table's instruments.
 */
class QuoteListener extends QuoteHandler {
	private final DepthTable table;
	private final Instrument2 instrument;

	QuoteListener(DepthTable table, Instrument2 instrument) {
		this.table = table;
		this.instrument = instrument;
	}

	/**
	 * Called for each quote of the one instrument this listener was made for; the table learns
	 * which.
	 */
	public void onUpdate(Quote quote) {
		table.onQuote(instrument, quote);
	}
}

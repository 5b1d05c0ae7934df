package feature.integratedticket.marketdepth;

import jclient.Instrument2;
import jclient.Quote;
import jclient.QuoteHandler;

/**
 * Shows the top of the book of an option of the depth table that has no deep book.
 */
class TopOfBookHandler extends QuoteHandler {
	private final DepthTable table;
	private final Instrument2 instrument;

	TopOfBookHandler(DepthTable table, Instrument2 instrument) {
		this.table = table;
		this.instrument = instrument;
	}

	public void onUpdate(Quote quote) {
		// Each handler is bound to one instrument, so the table knows whose top of book the quote
		// is.
		table.onQuote(instrument, quote);
	}
}

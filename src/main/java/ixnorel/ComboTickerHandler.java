package ixnorel;

import jclient.Instrument2;

/**
 * Starts a combo ticker request's data on the resolved combo.
 */
class ComboTickerHandler {
	final Instrument2 combo;
	final ComboTickerRequest request;

	ComboTickerHandler( Instrument2 combo, ComboTickerRequest request) {
		this.combo = combo;
		this.request = request;
		// Data starts as the handler is built; construction alone does it.
		request.process( combo);
	}
}

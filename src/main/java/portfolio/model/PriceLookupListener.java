/*
 * Callbacks for currency pair lookups: a found pair instrument, or a failure.
 */
package portfolio.model;

import jclient.Instrument2;

interface PriceLookupListener {
	void onPriceUpdate(String pair, Instrument2 instrument);
	void onLookupFailure(String pair);
}

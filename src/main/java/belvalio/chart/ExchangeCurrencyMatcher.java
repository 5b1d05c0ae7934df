/*
 * Graph template entry filter that picks entries by exchange currency, not by template name.
 */
package belvalio.chart;

import jclient.Instrument2;

import jutils.Log;

/** Matches the non-template entries of one exchange currency */
class ExchangeCurrencyMatcher implements GraphTemplateEntryFilter {
	private final Instrument2 exchangeCurrency;

	ExchangeCurrencyMatcher( Instrument2 exchangeCurrency ) {
		this.exchangeCurrency = exchangeCurrency;
	}

	public boolean matches( GraphTemplateEntry entry ) {
		// Template entries are rejected before the currencies are compared.
		return entry.isNonTemplate() && Log.areEqual( exchangeCurrency, entry.getExchangeCurrency() );
	}
}

/*
 * Graph settings action that, on each apply, calls removeExchangeCurrency with the single currency
 * fixed at construction.
 */
package belvalio.chart;

import jclient.Instrument2;

/**
 * Removes an exchange currency from a GraphSettings.
 */
class ExchangeCurrencyRemover implements GraphSettingsAction {
	private final Instrument2 exchangeCurrency;

	private ExchangeCurrencyRemover(Instrument2 exchangeCurrency) {
		this.exchangeCurrency = exchangeCurrency;
	}

	public void apply( TwsGraphSettings settings ) {
		settings.removeExchangeCurrency(exchangeCurrency);
	}
}

/*
 * Accepts every graph settings object for which containsExchangeCurrency reports the stored
 * currency, whether or not it is a template or active. getMessage always returns the same fixed
 * text.
 */
package belvalio.chart;

import jclient.Instrument2;

/**
 * Filters Chart GraphSettings by exchangeCurrency
 */
class ExchangeCurrencyFilter implements GraphSettingsFilter {
    private static final String EXCHANGE_CURRENCY_MESSAGE = "There are no more GraphSettings with the given ExchangeCurrency";

    private final Instrument2 exchangeCurrency;

    private ExchangeCurrencyFilter(Instrument2 exchangeCurrency) {
        this.exchangeCurrency = exchangeCurrency;
    }

    public boolean matches(TwsGraphSettings settings) {
        return settings.containsExchangeCurrency(exchangeCurrency);
    }

    public String getMessage() {
        return EXCHANGE_CURRENCY_MESSAGE;
    }
}

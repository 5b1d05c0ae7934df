/*
 * Accepts graph settings that both contain the given exchange currency and report themselves
 * active; unlike the other settings filters here it offers no message and returns null from
 * getMessage.
 */
package belvalio.chart;

import jclient.Instrument2;

class ChartExchangeCurrencyFilter implements GraphSettingsFilter {
	final Instrument2 exchangeCurrency;

	final TwsChartSettings chartSettings;

	ChartExchangeCurrencyFilter( TwsChartSettings chartSettings, Instrument2 exchangeCurrency ) {
		this.chartSettings = chartSettings;
		this.exchangeCurrency = exchangeCurrency;
	}

	public boolean matches( TwsGraphSettings settings ) {
		return settings.containsExchangeCurrency(exchangeCurrency) && settings.isActive();
	}

	public String getMessage() {
		return null;
	}
}

package com.ib.chart.gui;

import feature.company.fundamentals.logic.QuoteElementsSource;

import jclient.ClientContext;
import jclient.Instrument2;

import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.QuoteElement;
import trader.configuration.data.TraderConfig;

import veldaren.contract.ContractCombo;

/**
 * The contract editor over a chart: it lists the session's quote elements and shows the chart's
 * contract.
 */
final class ChartContractEditor extends ContractCombo {
	private final SubChartPanel chart;

	/**
	 * The second argument is not used.
	 */
	ChartContractEditor(SubChartPanel chart, Object unused) {
		// The source does not refer to the chart, so it can be built before the chart field is
		// set. It reads the session config instead.
		super(new ConfigSource());
		this.chart = chart;
	}

	@Override
	public String toString() {
		return "contract editor of " + chart.getChartName();
	}

	/** The quote elements of the session's trader config, read anew each time */
	private static final class ConfigSource implements QuoteElementsSource {
		private TraderConfig getConfig() {
			return ClientContext.getInstance().getSettings().getTraderSettings().getConfig();
		}

		public ArQuoteElements getQuoteElements() {
			return getConfig().getQuoteArray();
		}

		public void applyValue(Object value, Instrument2 quote) {
			// a quote picked that is not listed yet joins the list
			Object element = value instanceof QuoteElement ? value : QuoteElement.fromContract(quote);
			if (!getQuoteElements().getElements().contains(element)) {
				getQuoteElements().addElement(element, quote);
			}
		}
	}
}

package com.ib.chart.charting.rendering;

import belvalio.chart.TwsGraphSettings;

/**
 * How a chart draws one of its series: the graph settings it is drawn from.
 */
public class SeriesConfig {
	private final TwsGraphSettings series;

	public SeriesConfig(TwsGraphSettings series) {
		// The graph settings this series is drawn from, kept as given.
		this.series = series;
	}

	public TwsGraphSettings getSeries() {
		return series;
	}
}

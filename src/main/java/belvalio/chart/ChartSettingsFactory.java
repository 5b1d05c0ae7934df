package belvalio.chart;

import cybezo.settings.ChartWindowConfig;

/** Makes the settings of a new chart */
public class ChartSettingsFactory {

	/** New chart settings with no graphs; the period and offsets are set by the caller */
	public static TwsChartSettings create(ChartWindowConfig config) {
		// The config is not read here; the result has no graphs and no period until the caller
		// sets them.
		return new TwsChartSettings();
	}

	/**
	 * Settings of a chart of the instrument as the config opens it: its bars over the last day,
	 * the bar size fitted to it. The type's flags pick how the charts open, not what they show.
	 */
	public static TwsChartSettings create(jclient.Instrument2 instrument, ChartWindowConfig config, int type) {
		// The period is one day.
		solleza.settings.TimePeriod period = solleza.settings.TimePeriod.of(1, solleza.data.PeriodUnit.DAY);
		TwsChartSettings settings = create(config);
		// The period is set before the bar size, because the bar size is fitted to this period.
		settings.setTimePeriod(period);
		TwsGraphSettings graph = new TwsGraphSettings();
		graph.setGraphType(instrument);
		// The default bar size is adjusted to fit the one-day period.
		graph.setBarSize(solleza.settings.BarSizes.fit(period, solleza.settings.BarSizes.DEFAULT));
		graph.setVisible(true);
		java.util.List<TwsGraphSettings> graphs = new java.util.ArrayList<TwsGraphSettings>();
		graphs.add(graph);
		// The chart gets a list holding just this one graph.
		settings.setGraphSettings(graphs);
		return settings;
	}
}

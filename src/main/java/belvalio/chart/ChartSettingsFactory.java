package belvalio.chart;

import cybezo.settings.ChartWindowConfig;

/** Makes the settings of a new chart */
public class ChartSettingsFactory {

	/** New chart settings with no graphs; the period and offsets are set by the caller */
	public static TwsChartSettings create(ChartWindowConfig config) {
		return new TwsChartSettings();
	}
}

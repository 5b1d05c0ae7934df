package belvalio.chart;

import jxmlable.DontObfuscate;

/** What a chart window shows: the settings of its chart */
public class ChartWindowSetting implements DontObfuscate {
	private TwsChartSettings m_chartSettings;

	public void setChartSettings(TwsChartSettings chartSettings) {
		m_chartSettings = chartSettings;
	}
}

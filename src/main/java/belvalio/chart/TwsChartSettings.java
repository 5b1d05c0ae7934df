package belvalio.chart;

import java.util.ArrayList;
import java.util.List;

import jxmlable.DontObfuscate;

import solleza.settings.TimePeriod;

/** Settings of a chart: its period, offsets and graphs */
public class TwsChartSettings implements DontObfuscate {
	private boolean m_extendedHistory;
	private TimePeriod m_timePeriod;
	private boolean m_offsetOn;
	private boolean m_offsetOnBack;
	private List<TwsGraphSettings> m_graphSettings = new ArrayList<TwsGraphSettings>();

	public void setExtendedHistory(boolean extendedHistory) {
		m_extendedHistory = extendedHistory;
	}

	public void setTimePeriod(TimePeriod timePeriod) {
		m_timePeriod = timePeriod;
	}

	public void setOffsetOn(boolean offsetOn) {
		m_offsetOn = offsetOn;
	}

	public void setOffsetOnBack(boolean offsetOnBack) {
		m_offsetOnBack = offsetOnBack;
	}

	public void setGraphSettings(List<TwsGraphSettings> graphSettings) {
		m_graphSettings = graphSettings;
	}
}

package belvalio.chart;

import jclient.Instrument2;

import jxmlable.DontObfuscate;

import solleza.settings.BarSize;

/** Settings of one graph (one instrument's bars) in a chart */
public class TwsGraphSettings implements DontObfuscate {
	private boolean m_onlyRegularTradingHours;
	private Instrument2 m_graphType;
	private BarSize m_barSize;
	private boolean m_extendedHistory;
	private boolean m_visible;

	public void setOnlyRegularTradingHours(boolean onlyRegularTradingHours) {
		m_onlyRegularTradingHours = onlyRegularTradingHours;
	}

	public void setGraphType(Instrument2 graphType) {
		m_graphType = graphType;
	}

	public void setBarSize(BarSize barSize) {
		m_barSize = barSize;
	}

	public void setExtendedHistory(boolean extendedHistory) {
		m_extendedHistory = extendedHistory;
	}

	public void setVisible(boolean visible) {
		m_visible = visible;
	}
}

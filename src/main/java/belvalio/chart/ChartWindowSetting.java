package belvalio.chart;

import java.util.ArrayList;
import java.util.List;

import cybezo.settings.ChartWindowConfig;

import jxmlable.DontObfuscate;

/** What a chart window shows: the settings of its chart */
public class ChartWindowSetting implements DontObfuscate {
	private TwsChartSettings m_chartSettings;
	/**
	 * This field is transient, so it is not written when the setting is serialized. A read-back
	 * setting therefore has a null config and takes the user's chart window config.
	 */
	private transient ChartWindowConfig m_config;

	public ChartWindowSetting() {
	}

	/** A window setting for a new window, which takes the given config */
	public ChartWindowSetting(ChartWindowConfig config) {
		m_config = config;
	}

	/** The config of the window, or null when the window takes the user's chart window config */
	public ChartWindowConfig getConfig() {
		return m_config;
	}

	public void setChartSettings(TwsChartSettings chartSettings) {
		m_chartSettings = chartSettings;
	}

	/**
	 * This is a raw list; addChart only ever adds TwsChartSettings.
	 */
	private List m_charts = new ArrayList();

	/** The settings of each chart the window holds, in order */
	public List getCharts() {
		return m_charts;
	}

	public void addChart(TwsChartSettings chartSettings) {
		m_charts.add(chartSettings);
	}

	/**
	 * New windows tile their charts in a grid.
	 */
	private TileStyle m_tileStyle = TileStyle.TILED;

	public TileStyle getTileStyle() {
		return m_tileStyle;
	}

	public void setTileStyle(TileStyle tileStyle) {
		m_tileStyle = tileStyle;
	}

	private boolean m_quoteTableOnTop;

	/** Whether the charts show their quote table above the chart rather than below it */
	public boolean isQuoteTableOnTop() {
		return m_quoteTableOnTop;
	}

	/** the charts fit the window's room; grouped windows share their contract; expanded, not minimized */
	private boolean m_autoFit = true;
	private boolean m_grouped;
	private boolean m_expanded = true;

	public boolean isAutoFit() {
		return m_autoFit;
	}

	public void setGrouped(boolean grouped) {
		m_grouped = grouped;
	}

	public boolean isExpanded() {
		return m_expanded;
	}
}

package belvalio;

import cybezo.settings.ChartWindowConfig;

import jxmlable.DontObfuscate;

/** The chart part of the user's settings: the config of chart windows and what new charts show */
public class ChartSettings implements DontObfuscate {
	private ChartWindowConfig m_chartWindowConfig = new ChartWindowConfig();
	private Defaults m_defaults = new Defaults();

	public ChartWindowConfig getChartWindowConfig() {
		return m_chartWindowConfig;
	}

	/**
	 * This field is final and made here, so getTimeSalesConfig always returns this same, non-null
	 * instance.
	 */
	private final cybezo.settings.TimeSalesConfig m_timeSalesConfig = new cybezo.settings.TimeSalesConfig();

	/** the time and sales settings */
	public cybezo.settings.TimeSalesConfig getTimeSalesConfig() {
		return m_timeSalesConfig;
	}

	public Defaults getDefaults() {
		return m_defaults;
	}

	private String m_defaultSettingsFile;

	/** The chart settings file loaded last */
	public String getDefaultSettingsFile() {
		return m_defaultSettingsFile;
	}

	public void setDefaultSettingsFile(String defaultSettingsFile) {
		m_defaultSettingsFile = defaultSettingsFile;
	}

	/** What a new chart starts with */
	public static class Defaults implements DontObfuscate {
		/**
		 * Volume shows on new charts unless it is turned off.
		 */
		private boolean m_showVolume = true;

		public void setShowVolume(boolean showVolume) {
			m_showVolume = showVolume;
		}
	}

	/** the config of a chart window opened as a new window: the charts' config */
	public ChartWindowConfig getNewWindowConfig() {
		// New windows get the same instance as getChartWindowConfig, so a change made through
		// either shows in both.
		return getChartWindowConfig();
	}

	/** the layouts of the chart windows' tables and of the chart trader's orders */
	private final jcolumn.Layout m_chartLayout = new jcolumn.Layout("Chart");
	/**
	 * Both layouts are final and made once. The strings name the layouts, and the first argument
	 * of the trader settings is null.
	 */
	private final trader.configuration.data.DefaultLayoutSettings m_chartTrader = new trader.configuration.data.DefaultLayoutSettings(null, new jcolumn.Layout("Chart_Trader"));

	public jcolumn.Layout getChartLayout() {
		return m_chartLayout;
	}

	public trader.configuration.data.DefaultLayoutSettings getChartTraderSettings() {
		return m_chartTrader;
	}
}

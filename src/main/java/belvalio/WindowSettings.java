package belvalio;

import jxmlable.DontObfuscate;

import lannovio.MarketDepthSettings;

/** The settings of the kinds of windows the configure dialog edits, each with the layouts its windows open with */
public class WindowSettings implements DontObfuscate {
	/**
	 * Market depth settings and the layouts below are held by this object. The getters that go
	 * through the client context instead return whatever the current session holds on each call.
	 */
	private MarketDepthSettings m_marketDepth = new MarketDepthSettings();

	public MarketDepthSettings getMarketDepthSettings() {
		return m_marketDepth;
	}

	/** The quote details settings: those of the session's workspace. */
	public trader.quotedetails.QuoteDetailsConfig getQuoteDetailsSettings() {
		// The config is fetched from the current workspace on every call and is not kept here, so
		// a workspace switch is followed.
		trader.quotedetails.QuoteDetailsConfig config = jclient.ClientContext.getInstance().getWorkspace().getLayoutSettings().getQuoteDetailsConfig();
		config.getColumnLayout(); // builds the layout, whose columns the dialog lists
		return config;
	}

	/** The alert windows' settings: those of the trader settings. */
	public trader.alert.config.AlertsConfig getAlertSettings() {
		// This is not cached; each call reads the trader settings of the current session.
		return jclient.ClientContext.getInstance().getSettings().getTraderSettings().getAlertsConfig();
	}

	/** The chart windows' settings: the session's. */
	public ChartSettings getChartSettings() {
		// This is not cached; each call reads the chart settings of the current session.
		return jclient.ClientContext.getInstance().getSettings().getChartSettings();
	}

	/** the layout the trade configuration window opens with */
	private final trader.configuration.data.DefaultLayoutSettings m_tradeConfig = new trader.configuration.data.DefaultLayoutSettings(null, new jcolumn.Layout("Trade_Configuration"));

	public trader.configuration.data.DefaultLayoutSettings getTradeConfigSettings() {
		return m_tradeConfig;
	}

	/**
	 * The layouts are held here, so changes made through the getter stay with this WindowSettings.
	 */
	private final FundamentalsLayouts m_fundamentals = new FundamentalsLayouts();

	public FundamentalsLayouts getFundamentalsSettings() {
		return m_fundamentals;
	}

	/** The yield optimizer's settings: those of the trader settings. */
	public feature.yieldoptimizer.OptimizerConfig getYieldOptimizerSettings() {
		// This is the maximizer config of the trader settings, read on each call.
		return jclient.ClientContext.getInstance().getSettings().getTraderSettings().getMaximizerConfig();
	}

	/** the layout the indicators' settings open with */
	private final trader.configuration.data.DefaultLayoutSettings m_indicators = new trader.configuration.data.DefaultLayoutSettings(null, new jcolumn.Layout("Indicators"));

	public trader.configuration.data.DefaultLayoutSettings getIndicatorSettings() {
		return m_indicators;
	}
}

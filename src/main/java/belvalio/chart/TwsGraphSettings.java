package belvalio.chart;

import java.util.ArrayList;
import java.util.List;

import jclient.Instrument2;

import jfix.Contract2;

import solleza.ExchangeCurrencySource;

import jxmlable.DontObfuscate;

import solleza.settings.BarSize;
import solleza.settings.GraphRole;
import solleza.settings.GraphSpec;

/** Settings of one graph (one instrument's bars) in a chart */
public class TwsGraphSettings implements DontObfuscate, Cloneable {
	private boolean m_onlyRegularTradingHours;
	private Instrument2 m_graphType;
	private BarSize m_barSize;
	private boolean m_extendedHistory;
	private boolean m_visible;
	private String m_name = "";
	private String m_group;
	private int m_groupId;
	/**
	 * A new graph is primary, main and enabled until its settings say otherwise.
	 */
	private GraphRole m_role = GraphRole.PRIMARY;
	private boolean m_main = true;
	private boolean m_enabled = true;
	/** position among the chart's main graphs, 0 until the graph settings map gives one */
	private int m_order;
	private boolean m_template;
	private String m_templateName;
	private boolean m_selected;
	/** the exchange currencies a template applies to */
	private List<Instrument2> m_exchangeCurrencies = new ArrayList<Instrument2>();

	public void setOnlyRegularTradingHours(boolean onlyRegularTradingHours) {
		m_onlyRegularTradingHours = onlyRegularTradingHours;
	}

	public void setGraphType(Instrument2 graphType) {
		m_graphType = graphType;
	}

	public void setBarSize(BarSize barSize) {
		m_barSize = barSize;
	}

	public BarSize getBarSize() {
		return m_barSize;
	}

	public boolean isExtendedHistory() {
		return m_extendedHistory;
	}

	public void setExtendedHistory(boolean extendedHistory) {
		m_extendedHistory = extendedHistory;
	}

	public void setVisible(boolean visible) {
		m_visible = visible;
	}

	/** A real-time graph with frequent updates redraws its last bar several times a bar period */
	private boolean m_frequentUpdates;

	public boolean isFrequentUpdates() {
		return m_frequentUpdates;
	}

	/** The key of a graph saved under its exchange currency alone, before graphs had keys */
	public static GraphKey createGraphKey(String exchangeCurrencyKey, Instrument2 graphType) {
		// The role is always PRIMARY. A key "K" with a type whose symbol is "S" gives "K/S"; a
		// null type gives "K" alone.
		return new GraphKey(graphType == null ? exchangeCurrencyKey : exchangeCurrencyKey + "/" + graphType.getSymbol(),
				GraphRole.PRIMARY);
	}

	public GraphKey getGraphKey() {
		return new GraphKey(m_name, m_role);
	}

	/** The key of the graph's data in the chart cache: graphs of the same contract, bar size and hours share it */
	public String getCacheKey() {
		// A null graph type or bar size prints as "null", with conid 0. Regular hours with
		// extended history end the key in /RTH/EXT; all hours without it end in /ALL.
		return m_graphType + "/" + (m_graphType == null ? 0 : m_graphType.getConid()) + "/" + m_barSize + "/"
				+ (m_onlyRegularTradingHours ? "RTH" : "ALL") + (m_extendedHistory ? "/EXT" : "");
	}

	public Instrument2 getGraphType() {
		return m_graphType;
	}

	public String getName() {
		return m_name;
	}

	public String getGroup() {
		return m_group;
	}

	public int getGroupId() {
		return m_groupId;
	}

	public GraphRole getRole() {
		return m_role;
	}

	public boolean isPrimary() {
		return m_role == GraphRole.PRIMARY;
	}

	/** A main graph shows the instrument's bars; others are drawn from them */
	public boolean isMain() {
		return m_main;
	}

	public Contract2 getKind() {
		return m_main ? Contract2.MAIN : Contract2.NONE;
	}

	/** Whether the graph has an instrument to show */
	public boolean isAvailable() {
		// Both a missing instrument and Instrument2.NONE count as absent; the getters below return
		// "" or null then instead of reading m_graphType.
		return m_graphType != null && !Instrument2.NONE.equals(m_graphType);
	}

	public boolean isEnabled() {
		return m_enabled;
	}

	/** a graph of an option's implied volatility, shown in the volatility units the user chose */
	private boolean m_volatility;

	public boolean isVolatility() {
		return m_volatility;
	}

	public void setVolatility(boolean volatility) {
		m_volatility = volatility;
	}

	public boolean isVisible() {
		return m_visible;
	}

	/** Shown: visible and enabled */
	public boolean isActive() {
		return m_visible && m_enabled;
	}

	/** Main graphs are kept in order */
	public boolean isOrderable() {
		return m_main;
	}

	public int getOrder() {
		return m_order;
	}

	public void setOrder(int order) {
		m_order = order;
	}

	public boolean isTemplate() {
		return m_template;
	}

	public String getTemplateName() {
		return m_templateName;
	}

	public boolean isSelected() {
		return m_selected;
	}

	/** A template of that name stops being a template */
	public void removeTemplate(String templateName) {
		// A null name never matches, and a graph that is not a template is left as it is.
		if (m_template && templateName != null && templateName.equals(m_templateName)) {
			m_template = false;
			m_templateName = null;
		}
	}

	public Instrument2 getExchangeCurrency(ExchangeCurrencySource adjuster) {
		return adjuster.getExchangeCurrency(m_graphType);
	}

	public boolean containsExchangeCurrency(Instrument2 exchangeCurrency) {
		return m_exchangeCurrencies.contains(exchangeCurrency);
	}

	public void removeExchangeCurrency(Instrument2 exchangeCurrency) {
		m_exchangeCurrencies.remove(exchangeCurrency);
	}

	public TwsGraphSettings copy() {
		try {
			// clone is shallow: the instrument, bar size and strings stay shared with the
			// original.
			TwsGraphSettings s = (TwsGraphSettings) super.clone();
			// The list gets its own copy, so adding or removing currencies on the copy leaves the
			// original's list unchanged.
			s.m_exchangeCurrencies = new ArrayList<Instrument2>(m_exchangeCurrencies);
			return s;
		} catch (CloneNotSupportedException e) {
			// The class implements Cloneable, so this is not expected to be reached; it is
			// rethrown unchecked.
			throw new IllegalStateException(e);
		}
	}

	/** A copy in the spec's role, not yet ordered */
	public TwsGraphSettings derive(GraphSpec spec) {
		TwsGraphSettings s = copy();
		s.m_role = spec.getRole();
		// Order 0 marks the copy as not yet placed among the main graphs.
		s.m_order = 0;
		return s;
	}

	/** A defined graph has an instrument and a bar size to load */
	public boolean isDefined() {
		return isAvailable() && m_barSize != null;
	}

	// The graph's contract as its queries give it, from the graph's instrument; the fields the
	// instrument does not hold (multiplier, local symbol, trading class, scale and sub parameter)
	// come with the saved settings and stay out of the query when none is saved.
	private String m_multiplier;
	private String m_localSymbol;
	private String m_tradingClass;
	private String m_scale;
	private String m_subParameter;
	private boolean m_sdkChart;

	/** The instrument's id in requests: its type and contract id, such as STK:8314 */
	public String getInstrumentId() {
		// An unavailable graph gives ":" as both parts are empty.
		return getSecType() + ":" + getConid();
	}

	public String getConid() {
		return isAvailable() ? String.valueOf(m_graphType.getConid()) : "";
	}

	public String getSecType() {
		return isAvailable() ? m_graphType.getSecType() : "";
	}

	public String getSymbol() {
		return isAvailable() ? m_graphType.getSymbol() : "";
	}

	public String getExchange() {
		return isAvailable() ? m_graphType.getExchange() : "";
	}

	public String getCurrency() {
		return isAvailable() ? m_graphType.getCurrency() : "";
	}

	/** An option's or future's expiry, from the instrument's definition */
	public String getExpiry() {
		// Unlike the getters above, an unavailable graph gives null here, not "".
		return isAvailable() ? m_graphType.getSecDef().getExpiry() : null;
	}

	/** An option's right (C or P), none for other contracts */
	public String getRight() {
		char right = isAvailable() ? m_graphType.getSecDef().getRight() : 0;
		// A right of char 0 means none, for an unavailable graph or a contract without a right.
		return right == 0 ? null : String.valueOf(right);
	}

	/** An option's strike, none for other contracts */
	public String getStrike() {
		double strike = isAvailable() ? m_graphType.getSecDef().getStrike() : 0;
		// A strike of 0 or below gives null, so 0.0 is never returned as text; isOptionChain
		// relies on that.
		return strike > 0 ? String.valueOf(strike) : null;
	}

	public String getMultiplier() {
		return m_multiplier;
	}

	public String getLocalSymbol() {
		return m_localSymbol;
	}

	public String getTradingClass() {
		return m_tradingClass;
	}

	/** the price scale, unless the graph names a scale of its own */
	public solleza.settings.ScaleRule getScaleRule() {
		// A null or empty scale name falls back to the shared PRICE rule; any other name gets a
		// new rule each call.
		return m_scale == null || m_scale.length() == 0 ? solleza.settings.ScaleRule.PRICE : new solleza.settings.ScaleRule(m_scale, false, false);
	}

	/** the contract the graph charts */
	public Instrument2 getInstrument() {
		return getGraphType();
	}

	public void setInstrument(Instrument2 instrument) {
		setGraphType(instrument);
	}

	/** the graph charts a contract */
	public boolean hasContract() {
		return !Instrument2.isEmpty(getGraphType());
	}

	/** the contract's id as the settings key it: as text */
	public String getConidKey() {
		return hasContract() ? String.valueOf(getGraphType().getConid()) : "";
	}

	/** The session's contract of the graph's id; null for one it does not know */
	public Instrument2 resolveInstrument(jclient.ClientContext.ContractCache registry) {
		return hasContract() ? registry.find(getGraphType().getConid()) : null;
	}

	/** the primary graph keeps its place with an unknown contract; other graphs of one are dropped */
	public boolean isReplaceable() {
		return m_role == GraphRole.PRIMARY;
	}

	/** entries kept only to move a graph to another window, and those that delete its stored history */
	private boolean m_transfer;
	private boolean m_deleteHistorical;

	public boolean isTransfer() {
		return m_transfer;
	}

	public boolean isDeleteHistorical() {
		return m_deleteHistorical;
	}

	public String getScale() {
		return m_scale;
	}

	public String getSubParameter() {
		return m_subParameter;
	}

	/** A graph an API client asked for */
	public boolean isSdkChart() {
		return m_sdkChart;
	}

	public boolean isRegularHoursOnly() {
		return m_onlyRegularTradingHours;
	}

	/** The program's graphs chart trades, whose live bars it subscribes to */
	public solleza.settings.DataSource getDataSource() {
		return solleza.settings.DataSource.TRADES;
	}

	/** Graphs are drawn in the chart's main pane */
	public solleza.settings.SubChart getSubChart() {
		return solleza.settings.SubChart.MAIN;
	}

	private solleza.settings.BarSource m_barSource = solleza.settings.BarSource.HISTORICAL;

	public void setBarSource(solleza.settings.BarSource barSource) {
		m_barSource = barSource;
	}

	/** A graph of intraday bars, or of live bars, keeps its last bar live */
	public boolean isRealTime() {
		// && binds tighter than ||: live bars alone are enough, and the bar size is read only when
		// it is not null.
		return m_barSource == solleza.settings.BarSource.REAL_TIME || m_barSize != null && m_barSize.isIntraday();
	}

	/** A graph of an option chain: an option without a strike of its own */
	public boolean isOptionChain() {
		// Relies on getStrike returning null for a strike of 0 or below.
		return isAvailable() && "OPT".equals(getSecType()) && getStrike() == null;
	}
}

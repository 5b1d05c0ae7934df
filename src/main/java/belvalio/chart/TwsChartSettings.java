package belvalio.chart;

import jclient.Instrument2;
import jclient.ClientContext;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import jxmlable.DontObfuscate;

import solleza.settings.TimePeriod;

/** Settings of a chart: its period, offsets and graphs */
public class TwsChartSettings implements DontObfuscate, Cloneable {
	private boolean m_extendedHistory;
	private TimePeriod m_timePeriod;
	private boolean m_offsetOn;
	private boolean m_offsetOnBack;
	private boolean m_flagOne;
	private boolean m_flagTwo;
	private boolean m_flagThree;
	private boolean m_flagFour;
	private boolean m_flagFive;
	private boolean m_flagSix;
	private boolean m_flagSeven;
	private boolean m_flagEightInverted;
	private boolean m_flagNine;
	private boolean m_optionN;
	private boolean m_optionO;
	private boolean m_optionP;
	private boolean m_optionQ;
	private List<TwsGraphSettings> m_graphSettings = new ArrayList<TwsGraphSettings>();

	private transient JFrame m_ownerFrame;

	/** The frame of the window the chart was opened in, which its dialogs take as owner */
	public void setOwnerFrame(JFrame ownerFrame) {
		m_ownerFrame = ownerFrame;
	}

	public JFrame getOwnerFrame() {
		return m_ownerFrame;
	}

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

	public void setFlagOne(boolean flagOne) {
		m_flagOne = flagOne;
	}

	public void setFlagTwo(boolean flagTwo) {
		m_flagTwo = flagTwo;
	}

	public void setFlagThree(boolean flagThree) {
		m_flagThree = flagThree;
	}

	public void setFlagFour(boolean flagFour) {
		m_flagFour = flagFour;
	}

	public void setFlagFive(boolean flagFive) {
		m_flagFive = flagFive;
	}

	public void setFlagSix(boolean flagSix) {
		m_flagSix = flagSix;
	}

	public void setFlagSeven(boolean flagSeven) {
		m_flagSeven = flagSeven;
	}

	public void setFlagEightInverted(boolean flagEightInverted) {
		m_flagEightInverted = flagEightInverted;
	}

	public void setFlagNine(boolean flagNine) {
		m_flagNine = flagNine;
	}

	public void setOptionN(boolean optionN) {
		m_optionN = optionN;
	}

	public void setOptionO(boolean optionO) {
		m_optionO = optionO;
	}

	public void setOptionP(boolean optionP) {
		m_optionP = optionP;
	}

	public void setOptionQ(boolean optionQ) {
		m_optionQ = optionQ;
	}

	public TimePeriod getTimePeriod() {
		return m_timePeriod;
	}

	public List<TwsGraphSettings> getGraphSettings() {
		return m_graphSettings;
	}

	/** The chart's first primary graph, whose instrument and bar size the chart shows; null when it has none */
	public TwsGraphSettings getPrimaryGraph() {
		for (TwsGraphSettings graph : m_graphSettings) {
			if (graph.isPrimary()) {
				return graph;
			}
		}
		return null;
	}

	private boolean m_locked;
	private boolean m_traderShown;
	private boolean m_showExecutions = true;
	private boolean m_quoteTableShown = true;
	private boolean m_legendHidden;
	private boolean m_buttonPanelShown = true;
	private int m_dividerLocation = -1;
	/** ids of the price alerts drawn on the chart */
	private List<String> m_alertIds = new ArrayList<String>();

	/** Locked settings belong to a chart whose contract and layout the user may not change */
	public boolean isLocked() {
		return m_locked;
	}

	public boolean isTraderShown() {
		return m_traderShown;
	}

	public void setTraderShown(boolean shown) {
		m_traderShown = shown;
	}

	public boolean isShowExecutions() {
		return m_showExecutions;
	}

	public boolean isQuoteTableShown() {
		return m_quoteTableShown;
	}

	/** the price lines the price axis marks: bid and ask, last, the level line (on activity, or always), high and low */
	private boolean m_showBidAsk;
	private boolean m_showLast = true;
	private boolean m_showLevelLine;
	private boolean m_showLevelLineAlways;
	private boolean m_levelLineHidden;
	private boolean m_showHighLow;

	public boolean isShowBidAsk() {
		return m_showBidAsk;
	}

	public void setShowBidAsk(boolean show) {
		m_showBidAsk = show;
	}

	public boolean isShowLast() {
		return m_showLast;
	}

	public void setShowLast(boolean show) {
		m_showLast = show;
	}

	public boolean isShowLevelLine() {
		return m_showLevelLine;
	}

	public void setShowLevelLine(boolean show) {
		m_showLevelLine = show;
	}

	public boolean isShowLevelLineAlways() {
		return m_showLevelLineAlways;
	}

	/** the user took the level line off this chart */
	public boolean isLevelLineHidden() {
		return m_levelLineHidden;
	}

	public boolean isShowHighLow() {
		return m_showHighLow;
	}

	public void setShowHighLow(boolean show) {
		m_showHighLow = show;
	}

	public boolean isLegendHidden() {
		return m_legendHidden;
	}

	public boolean isButtonPanelShown() {
		return m_buttonPanelShown;
	}

	public int getDividerLocation() {
		return m_dividerLocation;
	}

	public void setDividerLocation(int location) {
		m_dividerLocation = location;
	}

	public List<String> getAlertIds() {
		return m_alertIds;
	}

	/** The key the chart's listeners are kept under: the settings themselves */
	public Object getKey() {
		return this;
	}

	/** Valid settings name a primary graph with an instrument */
	public boolean isValid() {
		TwsGraphSettings graph = getPrimaryGraph();
		return graph != null && graph.isAvailable();
	}

	/** The instrument of the primary graph, NONE when there is none */
	public Instrument2 getInstrument(ClientContext session) {
		TwsGraphSettings graph = getPrimaryGraph();
		return graph == null || graph.getGraphType() == null ? Instrument2.NONE : graph.getGraphType();
	}

	/** The instruments of the chart's graphs, which its quote table lists */
	public List<Instrument2> getQuotes() {
		List<Instrument2> quotes = new ArrayList<Instrument2>();
		for (TwsGraphSettings graph : m_graphSettings) {
			if (graph.isAvailable() && !quotes.contains(graph.getGraphType())) {
				quotes.add(graph.getGraphType());
			}
		}
		return quotes;
	}

	/** The chart's title: its primary instrument's symbol */
	/** the symbol of the chart's primary contract; empty without one */
	public String getSymbol() {
		return getTitle();
	}

	public String getTitle() {
		TwsGraphSettings graph = getPrimaryGraph();
		return graph == null || !graph.isAvailable() ? "" : graph.getGraphType().getSymbol();
	}

	/** A copy to compare later settings with: its graphs are copies too */
	public TwsChartSettings copy() {
		try {
			TwsChartSettings copy = (TwsChartSettings) super.clone();
			copy.m_graphSettings = new ArrayList<TwsGraphSettings>();
			for (TwsGraphSettings graph : m_graphSettings) {
				copy.m_graphSettings.add(graph.copy());
			}
			copy.m_alertIds = new ArrayList<String>(m_alertIds);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The chart is gone: its settings let go of its window */
	public void release() {
		m_ownerFrame = null;
	}

	/** whether the chart's time and sales are shown, linked to the chart */
	private boolean m_timeSalesShown;

	public boolean isTimeSalesShown() {
		return m_timeSalesShown;
	}

	/** A chart is active while its window is not minimized; an inactive chart is paused */
	public boolean isActive() {
		return m_ownerFrame == null || (m_ownerFrame.getExtendedState() & java.awt.Frame.ICONIFIED) == 0;
	}

	// How the chart's queries are made: for a default subscription; for whom (an API client,
	// AlgoTrader or IFREE); for an account chart; under which display settings.
	private boolean m_defaultSubscription;
	private boolean m_api;
	private boolean m_algoTrader;
	private boolean m_iFree;
	private boolean m_accountChart;
	private String m_displaySettings;

	public boolean isDefaultSubscription() {
		return m_defaultSubscription;
	}

	/** A chart is live unless it is offset back in time */
	public boolean isRealTime() {
		return !m_offsetOn;
	}

	public boolean isApi() {
		return m_api;
	}

	public boolean isAlgoTrader() {
		return m_algoTrader;
	}

	public boolean isIFree() {
		return m_iFree;
	}

	public boolean isAccountChart() {
		return m_accountChart;
	}

	public String getDisplaySettings() {
		return m_displaySettings;
	}

	/** A chart of a future: its primary graph's contract is one */
	public boolean isFutures() {
		TwsGraphSettings graph = getPrimaryGraph();
		return graph != null && "FUT".equals(graph.getSecType());
	}

	/** Where the chart is shown: its window */
	public JFrame getChartComponent() {
		return m_ownerFrame;
	}

	/** the markers and annotations the chart shares with its group; the account it is of; first of its window */
	private transient TwsListOfMarkers m_lineMarkers = new TwsListOfMarkers();
	private transient TwsListOfMarkers m_axisMarkers = new TwsListOfMarkers();
	private transient TwsListOfMarkers m_annotations = new TwsListOfMarkers();
	private transient jclient.ArSelector m_selector;
	private boolean m_firstInWindow;

	public void setGroupSettings(TwsListOfMarkers lineMarkers, TwsListOfMarkers axisMarkers, TwsListOfMarkers annotations) {
		m_lineMarkers = lineMarkers;
		m_axisMarkers = axisMarkers;
		m_annotations = annotations;
	}

	/** whether one of the chart's graphs shows implied volatility */
	public boolean hasVolatilityChart() {
		for (TwsGraphSettings graph : m_graphSettings) {
			if (graph.isVolatility()) {
				return true;
			}
		}
		return false;
	}

	public TwsListOfMarkers getLineMarkers() {
		return m_lineMarkers;
	}

	public TwsListOfMarkers getAxisMarkers() {
		return m_axisMarkers;
	}

	/** whether the chart holds markers or annotations of its group */
	public boolean isPopulated() {
		return !m_lineMarkers.isEmpty() || !m_axisMarkers.isEmpty() || !m_annotations.isEmpty();
	}

	/** The target takes copies of the chart's markers and annotations */
	public void copyTo(TwsChartSettings target) {
		TwsListOfMarkers lines = new TwsListOfMarkers();
		lines.addAll(m_lineMarkers.copy());
		TwsListOfMarkers axis = new TwsListOfMarkers();
		axis.addAll(m_axisMarkers.copy());
		TwsListOfMarkers annotations = new TwsListOfMarkers();
		annotations.addAll(m_annotations.copy());
		target.setGroupSettings(lines, axis, annotations);
	}

	public TimePeriod getPeriod() {
		return getTimePeriod();
	}

	public void setFirstInWindow(boolean first) {
		m_firstInWindow = first;
	}

	public boolean isFirstInWindow() {
		return m_firstInWindow;
	}

	public void setSelector(jclient.ArSelector selector) {
		m_selector = selector;
	}
}

package com.ib.chart.data;

import java.util.Date;

import javax.swing.SwingUtilities;

import org.jfree.data.time.FixedMillisecond;
import org.jfree.data.time.ohlc.OHLCItem;
import org.jfree.data.time.ohlc.OHLCSeries;
import org.jfree.data.time.ohlc.OHLCSeriesCollection;

import jclient.ClientContext;
import jclient.Instrument2;

import jutils.Log;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import solleza.QueryProcessor;
import solleza.QueryType;
import solleza.data.HighLowDataItem;
import solleza.settings.BarSizes;
import solleza.settings.DataType;
import solleza.update.ColumnResolver;
import solleza.update.FiveSecBarRouter;
import solleza.xml.Bar;
import solleza.xml.Events;
import solleza.xml.Query;
import solleza.xml.QueryBuilder;
import solleza.xml.QueryError;
import solleza.xml.RequestId;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetTickerId;
import solleza.xml.StrikeNode;

/**
 * The data of one chart: its settings and the bars of its primary graph. A load asks the server
 * for the instrument's historical bars of the graph's bar size over the chart's time period (a
 * chart data query, answered through the query processor its request id names); the bars go into
 * an OHLC series the plot draws, and the listener is told on the event thread. The query asks for
 * live data too: the server's ticker id for it subscribes the chart to the five-second bars of the
 * ticker (FiveSecBarRouter), which extend the last bar or open the next one.
 */
public class DataModel implements QueryProcessor {
	private static int s_nextId;

	private final ClientContext session;
	private final feature.mdbuttons.MarketDataContext marketData;
	/** the chart's number, which names its query processor and marks its queries' session */
	private final int sessionId;
	private final String clientName;
	private int loads;
	private final QueryBuilder queryBuilder = new QueryBuilder(0);
	private final OHLCSeriesCollection dataset = new OHLCSeriesCollection();
	private final LegendModel legendModel = new LegendModel(this);
	private TwsChartSettings settings;
	private Runnable listener;
	private String pendingQueryId;
	private String pendingKey;
	private boolean loading;
	private boolean hasData;
	private String error;
	private long barMillis;
	private FiveSecBarRouter liveBars;
	private ColumnResolver liveBarTaker;

	public DataModel(ClientContext session, TwsChartSettings settings) {
		this.session = session;
		this.settings = settings;
		this.marketData = new feature.mdbuttons.MarketDataContext(session);
		synchronized (DataModel.class) {
			this.sessionId = ++s_nextId;
		}
		this.clientName = "chart" + sessionId;
	}

	public TwsChartSettings getSettings() {
		return settings;
	}

	public void setSettings(TwsChartSettings settings) {
		this.settings = settings;
	}

	/** Told on the event thread when bars arrive, or the load fails */
	public void setListener(Runnable listener) {
		this.listener = listener;
	}

	public LegendModel getLegendModel() {
		return legendModel;
	}

	public OHLCSeriesCollection getDataset() {
		return dataset;
	}

	public boolean isLoading() {
		return loading;
	}

	/** A load of the bars the settings ask for now (contract, bar size and period) is pending */
	public boolean isLoadingCurrent() {
		return loading && loadKey().equals(pendingKey);
	}

	private String loadKey() {
		TwsGraphSettings graph = settings == null ? null : settings.getPrimaryGraph();
		Instrument2 instrument = graph == null ? null : graph.getGraphType();
		return instrument == null ? "" : instrument.getConid() + " " + instrument + " " + graph.getBarSize() + " " + settings.getTimePeriod();
	}

	public boolean hasData() {
		return hasData;
	}

	/** The reason the last load failed, or null */
	public String getError() {
		return error;
	}

	/**
	 * Asks for the bars of the primary graph's instrument; false when the chart has no instrument
	 * or the query could not be sent.
	 */
	public boolean load() {
		TwsGraphSettings graph = settings == null ? null : settings.getPrimaryGraph();
		Instrument2 instrument = graph == null ? null : graph.getGraphType();
		if (Instrument2.isEmpty(instrument)) {
			return false;
		}
		// a graph of no bar size of its own is charted in daily bars
		if (graph.getBarSize() == null) {
			graph.setBarSize(BarSizes.DAILY);
		}
		String conid = String.valueOf(instrument.getConid());
		RequestId rid = new RequestId("BARS", conid + "." + (++loads), sessionId).withClientName(clientName);
		// the query of the graph's contract, bar size and the chart's period, as the builder makes it
		Query query = (Query) queryBuilder.buildQueries(rid, graph, settings, null, null, false, 0, 0, StrikeNode.NONE, false, null).get(0);
		// each load its own id, so replies to an earlier load are told apart
		query.setId(rid.toString());
		stopLiveBars();
		barMillis = graph.getBarSize().getSeconds() * 1000L;
		session.getQueryProcessors().register(clientName, this);
		pendingQueryId = query.getId();
		pendingKey = loadKey();
		loading = true;
		error = null;
		if (!session.sendQuery(query, null)) {
			loading = false;
			error = "not connected";
			return false;
		}
		return true;
	}

	/** Drops the bars and stops taking replies */
	public void clear() {
		pendingQueryId = null;
		loading = false;
		hasData = false;
		stopLiveBars();
		session.getQueryProcessors().unregister(clientName);
		dataset.removeAllSeries();
	}

	public int getSessionId() {
		return sessionId;
	}

	public QueryType getType() {
		return QueryType.HISTORICAL;
	}

	/** The live data of the pending query comes under the ticker id: the chart observes its router */
	public void onTickerId(RequestId queryId, final ResultSetTickerId tickerId) {
		if (pendingQueryId == null || !pendingQueryId.equals(tickerId.getQueryId()) || tickerId.getTickerId() <= 0) {
			return;
		}
		Instrument2 instrument = settings.getPrimaryGraph().getGraphType();
		synchronized (this) {
			stopLiveBars();
			liveBars = session.getUpdateSources().createUpdateSource(instrument, DataType.TRADES.getId(),
					tickerId.getTickerId(), tickerId.getMultiplier(), false);
			liveBarTaker = new ColumnResolver(liveBars, this::addLiveBar);
		}
	}

	/** Stops taking live bars; the bars shown stay */
	public synchronized void stopLiveBars() {
		if (liveBars != null) {
			liveBarTaker.stop();
			liveBars = null;
		}
	}

	/**
	 * A five-second bar (on the event thread) extends the bar of the chart's bar size it falls in,
	 * as Bar.mergeItem does: its close is the new close, high and low only widen; one that falls past
	 * the last bar opens a new bar. Bars with no trades are skipped.
	 */
	private void addLiveBar(HighLowDataItem item) {
		if (dataset.getSeriesCount() == 0 || item.getTradeCount() <= 0 || barMillis <= 0) {
			return;
		}
		OHLCSeries series = dataset.getSeries(0);
		long start = item.getStartTimeMillis() - item.getStartTimeMillis() % barMillis;
		FixedMillisecond period = new FixedMillisecond(new Date(start));
		int index = series.indexOf(period);
		if (index < 0) {
			series.add(period, item.getOpen(), item.getHigh(), item.getLow(), item.getClose());
		} else {
			OHLCItem bar = (OHLCItem) series.getDataItem(index);
			series.remove(index);
			series.add(period, bar.getOpenValue(), Math.max(bar.getHighValue(), item.getHigh()),
					Math.min(bar.getLowValue(), item.getLow()), item.getClose());
		}
		fireChanged();
	}

	public void onResultSet(RequestId queryId, final ResultSet resultSet) {
		if (pendingQueryId == null || !pendingQueryId.equals(resultSet.getQueryId())) {
			return;
		}
		final Events events = resultSet.getEvents();
		final boolean complete = resultSet.isComplete();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				addBars(events, complete);
			}
		});
	}

	/** A refusal for want of permission also asks for the delayed data of the chart's contract. */
	public void handleError(RequestId queryId, QueryError error) {
		TwsGraphSettings graph = settings == null ? null : settings.getPrimaryGraph();
		if (graph != null && graph.getGraphType() != null) {
			marketData.onQueryError(error, graph.getGraphType());
		}
		onError(queryId, error);
	}

	public void onError(RequestId queryId, final QueryError queryError) {
		Log.warning("chart data query " + queryId + " failed: " + queryError);
		if (pendingQueryId == null || !pendingQueryId.equals(String.valueOf(queryId))) {
			return;
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				loading = false;
				error = String.valueOf(queryError);
				fireChanged();
			}
		});
	}

	private void addBars(Events events, boolean complete) {
		if (dataset.getSeriesCount() == 0) {
			TwsGraphSettings graph = settings.getPrimaryGraph();
			dataset.addSeries(new OHLCSeries(graph.getGraphType().getSymbol()));
		}
		OHLCSeries series = dataset.getSeries(0);
		for (int i = 0; events != null && i < events.size(); i++) {
			if (events.get(i) instanceof Bar) {
				Bar bar = (Bar) events.get(i);
				FixedMillisecond period = new FixedMillisecond(new Date(bar.getStartMillis()));
				if (series.indexOf(period) < 0) {
					series.add(period, bar.getOpenValue(), bar.getHighValue(), bar.getLowValue(), bar.getCloseValue());
				}
			}
		}
		hasData = series.getItemCount() > 0;
		if (complete) {
			loading = false;
		}
		fireChanged();
	}

	private void fireChanged() {
		if (listener != null) {
			listener.run();
		}
	}
}

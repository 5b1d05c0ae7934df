/*
 * Streams five-second bars for one instrument to an API connection. The constructor registers
 * under the request id and a per-instance key, then submits a bar query. onTickerId subscribes to
 * an update source and observes it; bars from that source and from onResultSet go through update,
 * which records the latest time and sends the formatted fields with sendRealTimeBar. suspend
 * detaches the observer and marks a poll as pending; scheduleNextPoll then schedules PollTask,
 * which queries the missed seconds. resume removes the subscription key and releases the update
 * sources.
 */
package ixnorel;

import solleza.IHmdsDataClient;
import solleza.data.HighLowDataItem;
import solleza.xml.RequestId;
import solleza.xml.ResultSetTickerId;

import java.util.Observable;
import java.util.Observer;

import jclient.Instrument2;
import jclient.ClientContext;

import belvalio.chart.TwsGraphSettings;

import jutils.StringUtilityEx;

public class RealTimeBarSubscription implements solleza.HmdsDataSubscriber, Observer {

	/**
	 * Incremented once per constructor call, giving each instance its own key, such as "realTime0"
	 * or "realTime1".
	 */
	private static int instanceCounter = 0;

	private int instanceId;
	
	//fields required for a data subscription
	private static final String socketBarSuffix = " SOCKET_BAR";

	private final RealTimeBarsRequest context;

	private final Instrument2 client;

	private solleza.update.FiveSecBarRouter updateSource;
	
	private boolean subscribed;
	
	/**
	 * Time of the last emitted bar, or 0 before the first one; onResultSet and PollTask both
	 * compare against it.
	 */
	private long lastTimestamp;
	
	private ResultSetTickerId tickerInfo;

	/**
	 * Set by suspend and cleared by scheduleNextPoll or unsubscribe, so each suspension schedules
	 * at most one poll.
	 */
	private boolean scheduled;
	
	public int getDataType() {
		return 0;
	}

	public String getSubscriptionKey() {
		return "realTime" + instanceId;
	}

	public boolean isHistorical() {
		return false;
	}

	public solleza.misc.ItemObserver getStatistics() {
		return null;
	}

	public void onExitSession() {
		//not required
	}

	public void onStarted() {
		//not required
	}

	public void onStopped() {
		//not required
	}

	public void onSnapshot() {
		//not required
	}

	public void onReset() {
		//not required
	}

	public void onEndOfData() {
		//not required
	}

	public void onMessage(String msgId, String msgText) {
		//not required
	}
	
	private ClientContext getSession() {
		return ClientContext.getInstance();
	}
	
	public RealTimeBarSubscription(Instrument2 client, RealTimeBarsRequest context) {
		instanceId = instanceCounter++;
		this.client = client;
		this.context = context;
		// Registration and the subscription entry are made before requestBars(0), which submits
		// the first query without a duration.
		context.connection.register(context.getRequestId(), this);
		getSession().getSubscriptions().add(getSubscriptionKey(), this);
		requestBars(0);
	}
	
	/**
	 * Instance initializers run before the constructor body, so pollTask exists even though it is
	 * declared after the constructor.
	 */
	private final Runnable pollTask = new PollTask(this);
	
	public void scheduleNextPoll() {
		
		// Only acts after suspend; clearing the flag stops repeated calls from scheduling the poll
		// more than once.
		if(scheduled) {
			
			obtator.jutils.thread.ThreadMonitor.schedule(
					1000,
					pollTask);
			
			scheduled = false;
		}
	}
	
	/**
	 * Detaches from the update source but keeps the subscription key and the update sources, then
	 * marks a poll as pending.
	 */
	public void suspend(int delay) {
		unsubscribe(false);
		scheduled = true;
	}

	public void onError(solleza.xml.RequestId requestId, solleza.xml.QueryError error) {
		context.connection.sendError(client.getConid(), ApiErrors.ERROR_420.withText(error.getMessage()));
		context.connection.endRequest(context.getRequestId());
	}

	public void onQueryError(solleza.xml.RequestId requestId, solleza.xml.QueryError error) {
		onError(requestId, error);
	}
	
	public void onTickerId(solleza.xml.RequestId requestId, solleza.xml.ResultSetTickerId tickerId) {

		tickerInfo = tickerId;
		
		// A ticker id of zero or less ends the request with ERROR_420 and subscribes to nothing.
		if (tickerId.getTickerId() <= 0) {
			context.connection.sendError(client.getConid(), ApiErrors.ERROR_420);
			context.connection.endRequest(context.getRequestId());
			return;
		}
		
		// A second ticker id after subscribing is reported as ERROR_421 and ends the request,
		// rather than subscribing twice.
		if (!subscribed) {
			subscribeTo(tickerId.getTickerId(), tickerId.getMultiplier());
			updateSource.addObserver(this);
			subscribed = true;						
		} else {
			context.connection.sendError(client.getConid(), ApiErrors.ERROR_421);
			context.connection.endRequest(context.getRequestId());
		}
		
	}
	
	private void subscribeTo(int agtTickerId, double agtComMultiplier) {
		
		solleza.update.UpdateSourceFactory eUpdateSourceFactory = 
			getSession().getUpdateSources().getFactory(client);
		
		// Without a factory for this instrument, updateSource keeps its previous value.
		if (eUpdateSourceFactory != null) {
			updateSource = eUpdateSourceFactory.createUpdateSource(
					client, 
					context.getDataSpec().getWhatToShow(),
					agtTickerId,
					agtComMultiplier,
					context.useDelayedData()
			);
		}
	}

	public void onResultSet(solleza.xml.RequestId requestId, solleza.xml.ResultSet data) {

		solleza.xml.Events events = data.getEvents();
		int barCount = 0;

		//loop through the bars of the result set
		for (int index = 0; index < events.size(); index++) {

			Object entry = events.get(index);
			if (!(entry instanceof solleza.xml.Bar)) {
				continue;
			}

			solleza.xml.Bar bar = (solleza.xml.Bar)entry;
			HighLowDataItem msg = 
				new HighLowDataItem(
						bar.getHighValue(),
						bar.getLowValue(),
						bar.getCloseValue(),
						bar.getOpenValue(),
						bar.getVolumeValue(),
						bar.getCountValue(),
						bar.getWeightedAvgValue(),
						bar.getTotalValueNumber(),
						new java.util.Date(bar.getStartMillis()),
						new java.util.Date(bar.getEndMillis()),
						new java.util.Date(bar.getEndMillis()),
						bar.isGapped(),
						bar.getDurationMillis(),
						bar.getDurationMillis(),
						0);
							
			// Example: bars at 10000, 15000 and 20000 with lastTimestamp 15000. The first bar is
			// always skipped, 15000 is not newer, so only 20000 is forwarded.
			barCount++;

			if((msg.getTime() > lastTimestamp) && barCount > 1) {
				update(updateSource, msg);
			}
		}
	}

	public void resume() {
		unsubscribe(true);
	}

	/**
	 * With updateRoutes true, this also removes the subscription key and releases the update
	 * sources; either way both flags are cleared, cancelling any pending poll.
	 */
	private void unsubscribe(boolean updateRoutes) {
		
		if (updateSource != null) {
			updateSource.deleteObserver(this);
		}
		
		if (updateRoutes) {
			getSession().getSubscriptions().remove(getSubscriptionKey()); 
			getSession().getUpdateSources().release(this);
		}

		scheduled = false;
		subscribed = false;
	}

	public boolean isSubscribed() {
		return subscribed;
	}

	public boolean isDelayed() {
		return false;
	}

	public IHmdsDataClient.DelayedState getDelayedState() {
		return IHmdsDataClient.DelayedState.NOT_SUPPORTED;
	}
	
	//implements Observer 
	public void update(Observable o, Object arg) {

		HighLowDataItem msg = (HighLowDataItem)arg;
		// Items of any type other than 0 or 2 are dropped without touching lastTimestamp.
		if (msg.getType() != 2 &&
				msg.getType() != 0) {
			return;
		}
		
		lastTimestamp = msg.getTime();
		emitBar(msg, tickerInfo.getMultiplier());
	}
	
	private void emitBar(HighLowDataItem msg, double comMultiplier) {
		jmarketrules.PriceMultiplier factor = new jmarketrules.PriceMultiplier(comMultiplier);
		// Milliseconds become whole seconds; for example, 65000 is sent as "65".
		String time = String.valueOf(msg.getTime() / 1000);
		// Each price is scaled by the multiplier's numerator and denominator before formatting.
		String open = client.getPriceFormatter().format(
				jmarketrules.PriceMultiplier.scale(
						msg.getOpen(), factor.getNumerator(), factor.getDenominator()));
		String high = client.getPriceFormatter().format(
				jmarketrules.PriceMultiplier.scale(
						msg.getHigh(), factor.getNumerator(), factor.getDenominator()));
		String low = client.getPriceFormatter().format(
				jmarketrules.PriceMultiplier.scale(
						msg.getLow(), factor.getNumerator(), factor.getDenominator()));
		String close = client.getPriceFormatter().format(
				jmarketrules.PriceMultiplier.scale(
						msg.getClose(), factor.getNumerator(), factor.getDenominator()));
		// A Double.MAX_VALUE volume or WAP, and an Integer.MAX_VALUE count, are sent as -1; the
		// volume is cast to long, so any fraction is dropped.
		String volume = String.valueOf((long)(
				msg.getVolume() == Double.MAX_VALUE ? -1 : msg.getVolume()));
		String wap = client.getPriceFormatter().format(
				msg.getWap() == Double.MAX_VALUE ? -1.0 :
				jmarketrules.PriceMultiplier.scale(
						msg.getWap(), factor.getNumerator(), factor.getDenominator()));
		int count = msg.getCount() == Integer.MAX_VALUE ? -1 : msg.getCount();
		
		context.connection.sendRealTimeBar(
			context.getRequestId(),
			time,
			open,
			high,
			low,
			close,
			volume,
			wap,
			count);
	}

	private void requestBars(int duration) {

		//create a query for the ticker symbol
		solleza.xml.Query query = new solleza.xml.Query();
		query.setDelayed(Boolean.toString(context.useDelayedData()));
		query.setConid("" + client.getConid());
		query.setSecType(client.getSecType());
		query.setExchange(client.getExchange());
		query.setCurrency(client.getCurrency());
		query.setExpiry(client.getExpiry());
		query.setSymbol(client.getSymbol());
		query.setLocalSymbol(client.getLocalSymbol());
		
		String primaryExch;
		// An explicit primary exchange on the request's contract wins. Next comes the listing
		// exchange for contract types that use it, and otherwise "BEST" or the instrument's own
		// primary exchange.
		if (StringUtilityEx.isNotEmpty(context.contract.getPrimaryExchange())) {
			primaryExch = context.contract.getPrimaryExchange();
		} else if (client.getContractType().usesListingExchange()) {
			primaryExch = client.getListingExchange();
		} else {
			primaryExch = (client.routesToBest()) ? "BEST" : client.getPrimaryExchange();
		}
		query.setPrimaryExchange(primaryExch);
		query.setContractType(client.getContractType());
		query.setTradingClass(client.getTradingClass());
		query.setQueryType("BarData");
		
		TwsGraphSettings settings = new TwsGraphSettings();
		settings.setBarSource(solleza.settings.BarSource.REAL_TIME);
		context.getDataSpec().applyTo(query, settings);

		query.prepare();
		// Only a positive duration overrides what applyTo and prepare set; 42 becomes "42 S".
		if(duration > 0) {
			query.setDuration(duration + " S");
		}
		// Set after applyTo, so the bar size is five seconds whatever the data spec says.
		query.setBarSize("5 secs");
		query.setId(createRequestId(query).toString());
		query.setMultiplier(client.getMultiplier());
		query.setStrike(client.getStrike());
		query.setSource("API");
		getSession().submitQuery(query, this);
	}
	
	private RequestId createRequestId(solleza.xml.Query query) {
		// The label has the form symbol@route followed by " SOCKET_BAR", using the route of the
		// already prepared query.
		return new solleza.xml.RequestId(
				getSubscriptionKey(),
				client.getSymbol() + "@" + query.getRoute() + socketBarSuffix,
				0);
	}
	
	
	/**
	 * Static accessors that give PollTask the owner's private state and its requestBars method.
	 */
	static long getLastTimestamp(RealTimeBarSubscription owner) {
		return owner.lastTimestamp;
	}
	
	static ClientContext getSessionOf(RealTimeBarSubscription owner) {
		return owner.getSession();
	}
	
	static void requestBarsFor(RealTimeBarSubscription owner, int duration) {
		owner.requestBars(duration);
	}
}

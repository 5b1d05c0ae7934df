package ixnorel;

import jclient.ClientContext;
import jclient.InstrumentEvent;
import jclient.InstrumentListener;
import jclient.Instrument2;
import jclient.MarketData;

import jutils.Log;

import solleza.settings.DataType;
import solleza.update.UpdatePublisher;

/**
 * One API client's live bars of a contract (a MarketDataRequest): the instrument's market data is
 * started, each update's price of the kind the request shows (the last trade, the midpoint, the bid
 * or the ask) goes into the bar of its five seconds, and the bar is sent to the client when the next
 * one begins. The client's connection keeps it under the request id, the instrument's publisher
 * among its subscriptions, until the client goes away.
 */
class MarketDataRequester implements InstrumentListener, UpdatePublisher.Subscriber {
    /*
     * A bar: request id, its start in seconds, open, high, low, close, volume, average price, count.
     * The program's response types give it no code; 50 is chosen.
     */
    static final int REAL_TIME_BARS = 50;
    private static final int REAL_TIME_BARS_VERSION = 3;
    static final long BAR_MILLIS = 5000;

    private final Instrument2 instrument;
    private final MarketDataRequest request;
    private final ApiContext client;
    private volatile boolean active = true;
    private long barStart;
    private double open;
    private double high;
    private double low;
    private double close;
    private double sum;
    private int count;
    /** the instrument's day volume when the bar began, and now */
    private long volumeAtStart;
    private long volume;

    MarketDataRequester(Instrument2 instrument, MarketDataRequest request) {
        this.instrument = instrument;
        this.request = request;
        this.client = request.connection;
        client.addMarketDataRequester(request.getMessageType(), this);
        ClientContext.getInstance().getUpdateManager().publisherFor(instrument).add(this);
        MarketData data = instrument.getMarketData();
        data.addListener(this);
        data.start(this, 250);
    }

    public boolean isActive() {
        return active;
    }

    public DataType getDataType() {
        return request.getWhatToShow().getDataType();
    }

    public int getId() {
        return request.getMessageType();
    }

    public boolean isRegularHours() {
        return request.isSnapshot();
    }

    /** the bars stop: the market data is left and the subscription ends */
    void cancel() {
        active = false;
        MarketData data = instrument.getMarketData();
        data.removeListener(this);
        data.stop(this);
        ClientContext.getInstance().getUpdateManager().publisherFor(instrument).remove(this);
    }

    public void instrumentChanged(InstrumentEvent event) {
        MarketData data = instrument.getMarketData();
        double price;
        switch (request.getWhatToShow().getApiName()) {
            case "MIDPOINT":
                price = (data.getBid() + data.getAsk()) / 2;
                break;
            case "BID":
                price = data.getBid();
                break;
            case "ASK":
                price = data.getAsk();
                break;
            default:
                price = data.getLastPrice();
        }
        if (active && price > 0 && !Double.isNaN(price) && price != Double.MAX_VALUE) {
            add(System.currentTimeMillis(), price, data.getTotalVolume());
        }
    }

    /** the price goes into the bar of its time; a bar ended before it is sent first */
    synchronized void add(long time, double price, long totalVolume) {
        long start = time - time % BAR_MILLIS;
        if (count > 0 && start != barStart) {
            send();
        }
        if (count == 0) {
            barStart = start;
            open = high = low = price;
            sum = 0;
            volumeAtStart = volume > 0 ? volume : totalVolume;
        }
        high = Math.max(high, price);
        low = Math.min(low, price);
        close = price;
        sum += price;
        count++;
        volume = totalVolume;
    }

    private void send() {
        try {
            ((ClientConnection) client).send(REAL_TIME_BARS, REAL_TIME_BARS_VERSION, request.getMessageType(), barStart / 1000,
                    open, high, low, close,
                    getDataType() == DataType.TRADES ? Math.max(0, volume - volumeAtStart) : 0, sum / count, count);
        } catch (java.io.IOException e) {
            Log.logError("Bar not sent to API client " + client.getClientId(), e);
        }
        count = 0;
    }
}

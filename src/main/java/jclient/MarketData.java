package jclient;

import java.text.DecimalFormat;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jfix.MarketDataSubscription;

import jclient.record.RecordListener;
import jclient.record.SnapshotMarketData;

/**
 * The market data of an instrument by snapshot field, with the direction of each side's last
 * tick. A field not received yet holds Double.MAX_VALUE, the "not set" value.
 */
public class MarketData implements MarketSubscription, AccessSource, MarketDataSource, MarketDataRecord, QuoteData {
    private final Map<SnapshotMarketData, Double> values = new EnumMap<SnapshotMarketData, Double>(SnapshotMarketData.class);
    private final TickDirections tickDirections = new TickDirections();

    /** the field's value, Double.MAX_VALUE while it is not set */
    public synchronized double get(SnapshotMarketData field) {
        Double value = values.get(field);
        return value == null ? Double.MAX_VALUE : value.doubleValue();
    }

    /** Takes a new value of the field and notes which way it moved. */
    public synchronized void update(SnapshotMarketData field, double value) {
        tickDirections.tick(field, get(field), value);
        values.put(field, Double.valueOf(value));
        changed.add(field);
        if (field == SnapshotMarketData.LAST_PRICE || field == SnapshotMarketData.CLOSE_PRICE) {
            updateChange();
        }
    }

    /** The change of the last price from the prior day's close, absolute and in percent, once both are known. */
    private void updateChange() {
        double last = get(SnapshotMarketData.LAST_PRICE);
        double close = get(SnapshotMarketData.CLOSE_PRICE);
        if (MarketRecord.isValid(last) && MarketRecord.isValid(close) && close != 0) {
            update(SnapshotMarketData.CHANGE, last - close);
            update(SnapshotMarketData.CHANGE_PCT, (last - close) / close * 100);
        }
    }

    public TickDirections getTickDirections() {
        return tickDirections;
    }

    /** a last price is known */
    public boolean hasPrice() {
        return getLastPrice() != Double.MAX_VALUE;
    }

    /** the last price */
    public double getPrice() {
        return getLastPrice();
    }

    public double getLastPrice() {
        return get(SnapshotMarketData.LAST_PRICE);
    }

    public double getBidYield() {
        return get(SnapshotMarketData.BID_YIELD);
    }

    public double getAskYield() {
        return get(SnapshotMarketData.ASK_YIELD);
    }

    public double getLastYield() {
        return get(SnapshotMarketData.LAST_YIELD);
    }

    public String getBidYieldDisplay() {
        return formatYield(getBidYield());
    }

    public String getAskYieldDisplay() {
        return formatYield(getAskYield());
    }

    public String getLastYieldDisplay() {
        return formatYield(getLastYield());
    }

    /** a yield in percent with three decimals; empty while it is not set */
    static String formatYield(double yield) {
        return MarketRecord.isValid(yield) ? new DecimalFormat("0.000'%'").format(yield) : "";
    }

    /** the live subscriptions of the session by request id, for the reader of their updates */
    private static final Map<String, MarketData> SUBSCRIBED = new ConcurrentHashMap<String, MarketData>();

    private final Instrument2 instrument;
    private final Set<Object> formats = new HashSet<Object>();
    private MarketDataSubscription subscription;

    public MarketData(Instrument2 instrument) {
        this.instrument = instrument;
    }

    /** the subscription whose request id this is, or null when none is live */
    public static MarketData forRequest(String reqId) {
        return reqId == null ? null : SUBSCRIBED.get(reqId);
    }

    @Override
    public synchronized boolean isActive() {
        return subscription != null;
    }

    /**
     * The format (a table) wants the instrument's market data, paced to interval milliseconds; the
     * first one sends the subscription on the session's connection.
     */
    @Override
    public synchronized void start(Object format, int interval) {
        formats.add(format);
        if (subscription != null || !instrument.isValid()) {
            return;
        }
        MarketDataSubscription request = new MarketDataSubscription(true, instrument.getConid(), instrument.getSymbol(),
                instrument.getSecType(), instrument.getExchange(), instrument.getCurrency(), interval);
        request.logRequest();
        // registered before it is sent, so that its first update finds it
        SUBSCRIBED.put(request.getReqId(), this);
        accessConfirmed = false;
        if (ClientContext.getInstance().send(request)) {
            subscription = request;
        } else {
            SUBSCRIBED.remove(request.getReqId());
        }
    }

    /** Sends the subscription again; with force, one is started where none runs. */
    public synchronized void resubscribe(boolean force) {
        if (subscription != null) {
            ClientContext.getInstance().send(subscription);
        } else if (force) {
            start(jccp.MarketDataType.TOP, 0);
        }
    }

    /** Sends the live subscriptions again, on the session's new connection after a reconnect. */
    public static void subscribeAgain() {
        for (MarketData data : SUBSCRIBED.values()) {
            MarketDataSubscription request = data.subscription;
            if (request != null) {
                ClientContext.getInstance().send(request);
            }
        }
    }

    /** The format no longer wants the data; once none does, the subscription is cancelled. */
    @Override
    public synchronized void stop(Object format) {
        formats.remove(format);
        if (!formats.isEmpty() || subscription == null) {
            return;
        }
        SUBSCRIBED.remove(subscription.getReqId());
        ClientContext.getInstance().send(subscription.cancel());
        subscription = null;
    }

    public double getBid() {
        return get(SnapshotMarketData.BID);
    }

    public double getAsk() {
        return get(SnapshotMarketData.ASK);
    }

    /** The instrument's quote as one record: bid, ask, last, the day's high and low, the prior close */
    public synchronized jclient.record.QuoteRecord getRecord() {
        double bidSize = get(SnapshotMarketData.BID_SIZE);
        double askSize = get(SnapshotMarketData.ASK_SIZE);
        return new jclient.record.QuoteRecord(getBid(), getAsk(), MarketRecord.isValid(bidSize) ? (int) bidSize : Integer.MAX_VALUE,
                MarketRecord.isValid(askSize) ? (int) askSize : Integer.MAX_VALUE, getLastPrice(), get(SnapshotMarketData.HIGH),
                get(SnapshotMarketData.LOW), get(SnapshotMarketData.CLOSE_PRICE));
    }

    /** An index is not quoted: its record holds its value (as last), high, low and close only */
    public synchronized jclient.record.QuoteRecord getIndexRecord() {
        return new jclient.record.QuoteRecord(Double.MAX_VALUE, Double.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, getLastPrice(),
                get(SnapshotMarketData.HIGH), get(SnapshotMarketData.LOW), get(SnapshotMarketData.CLOSE_PRICE));
    }

    /**
     * Colors a label showing the current price: green after an up tick of the last price, red after
     * a down tick, gray when unchanged or when the frozen quote is shown; the text is white.
     */
    public void styleLabel(javax.swing.JLabel label, TopView view) {
        int direction = view == TopView.FROZEN ? 0 : tickDirections.getLast();
        label.setBackground(direction > 0 ? new java.awt.Color(0, 150, 0) : direction < 0 ? java.awt.Color.RED : java.awt.Color.GRAY);
        label.setForeground(java.awt.Color.WHITE);
    }

    public PriceView getPriceView() {
        return new PriceView() {
            public double getPrice(TopView view) {
                return view == TopView.REGULAR && isFrozen() ? Double.MAX_VALUE : getLastPrice();
            }
        };
    }

    /** How the instrument's prices are shown */
    public DisplayRules getDisplayRules() {
        return new DisplayRules();
    }

    public class DisplayRules {
        /** the instrument's own price format */
        public java.text.NumberFormat getPriceFormat() {
            return instrument.getPriceFormat();
        }
    }

    private final List<RecordListener> listeners = new CopyOnWriteArrayList<RecordListener>();

    /** The listener (a record of the data) hears each update of the instrument's market data. */
    public void addListener(RecordListener listener) {
        listeners.add(listener);
    }

    public void removeListener(RecordListener listener) {
        listeners.remove(listener);
    }

    /** A record of another instrument's table, such as an option's, that wants this data too. */
    public void addRecord(RecordListener record) {
        addListener(record);
    }

    public void removeRecord(RecordListener record) {
        removeListener(record);
    }

    /** the first values of the subscription came: its access was confirmed to the access listeners */
    private boolean accessConfirmed;

    /**
     * Tells the instrument listeners among the records that the instrument's market data changed;
     * the first values of a subscription tell the other access listeners among them that the
     * access of the data was confirmed.
     */
    public void fireUpdate() {
        fireQuoteUpdate();
        boolean confirmed;
        synchronized (this) {
            confirmed = !accessConfirmed && isUpdated();
            accessConfirmed |= confirmed;
        }
        InstrumentEvent event = new InstrumentEvent(this, instrument);
        for (RecordListener listener : listeners) {
            if (listener instanceof InstrumentListener) {
                ((InstrumentListener) listener).instrumentChanged(event);
            } else if (confirmed && listener instanceof jclient.record.AccessListener) {
                ((jclient.record.AccessListener) listener).onAccessLevelChanged(Instrument2.accessOf(instrument),
                        jclient.record.IAccessLevelListener.Action.CONFIRNED);
            }
        }
    }

    /** the subscription is live */
    public boolean isStreaming() {
        return isActive();
    }

    public boolean isFrozen() {
        return Instrument2.accessOf(instrument).isFrozen();
    }

    /** the contract has no market data permission, live or delayed */
    public boolean isNoData() {
        return !Instrument2.accessOf(instrument).hasTopPermission();
    }

    /** the contract's rules refuse its market data: the session has no permission for it */
    public boolean isRefused() {
        return isNoData();
    }

    /** the contract's data can be frozen: it has market data permission */
    public boolean isFrozenSupported() {
        return !isNoData();
    }

    public boolean isDelayed() {
        return Instrument2.accessOf(instrument).isDelayed();
    }

    /** the contract's market data is switched on */
    public boolean isEnabled() {
        return Instrument2.accessOf(instrument).isEnabled();
    }

    /** what the session's market data permissions are kept under: the contract's access */
    public ContractAccess getServiceKey() {
        return Instrument2.accessOf(instrument);
    }

    /** the subscription was sent and is live */
    public boolean isRequested() {
        return isActive();
    }

    /** the contract's market data still waits for the user's confirmation before it can be asked for */
    public boolean isRequestNeeded() {
        return Instrument2.accessOf(instrument).isRequired();
    }

    /** a value of the data has come in */
    public synchronized boolean isUpdated() {
        return !values.isEmpty();
    }

    public boolean hasQuote() {
        return getBid() != Double.MAX_VALUE || getAsk() != Double.MAX_VALUE;
    }

    public int getBidSize() {
        return size(SnapshotMarketData.BID_SIZE);
    }

    public int getAskSize() {
        return size(SnapshotMarketData.ASK_SIZE);
    }

    /** the size field's value; 0 while it is not set */
    private int size(SnapshotMarketData field) {
        double size = get(field);
        return size == Double.MAX_VALUE ? 0 : (int) size;
    }

    public Instrument2 getContract() {
        return instrument;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    /** the fields updated since the last fireUpdate, and those of the update being heard */
    private final java.util.Set<SnapshotMarketData> changed = java.util.EnumSet.noneOf(SnapshotMarketData.class);
    private QuoteUpdate lastUpdate = new QuoteUpdate(this, changed);
    private final Map<QuoteListener, Integer> quoteListeners = new ConcurrentHashMap<QuoteListener, Integer>();

    public void addListener(QuoteListener listener, int kinds) {
        quoteListeners.put(listener, Integer.valueOf(kinds));
    }

    public void removeListener(QuoteListener listener) {
        quoteListeners.remove(listener);
    }

    /** Tells the quote listeners of the kinds the update brought what came in since the last update */
    private void fireQuoteUpdate() {
        QuoteUpdate update;
        synchronized (this) {
            update = new QuoteUpdate(this, changed);
            changed.clear();
            lastUpdate = update;
        }
        int kinds = update.getKinds();
        for (Map.Entry<QuoteListener, Integer> entry : quoteListeners.entrySet()) {
            if ((entry.getValue().intValue() & kinds) != 0) {
                entry.getKey().onUpdate(update);
            }
        }
    }

    public jclient.record.QuoteRecord getCttRecord() {
        return new jclient.record.QuoteRecord(get(SnapshotMarketData.DEALER_BID), get(SnapshotMarketData.DEALER_ASK),
                size(SnapshotMarketData.DEALER_BID_SIZE), size(SnapshotMarketData.DEALER_ASK_SIZE));
    }

    /** the record fields the update being heard changed */
    public synchronized RecordChanges getRecordChanges() {
        return RecordChanges.of(lastUpdate);
    }

    public long getTotalVolume() {
        double volume = get(SnapshotMarketData.VOLUME);
        return volume == Double.MAX_VALUE ? Long.MAX_VALUE : (long) volume;
    }

    public synchronized boolean isLastTradeUpdate() {
        return lastUpdate.contains(SnapshotMarketData.LAST_PRICE);
    }

    public synchronized boolean isLastSizeUpdate() {
        return lastUpdate.contains(SnapshotMarketData.LAST_SIZE);
    }

    public int getLastSize() {
        return size(SnapshotMarketData.LAST_SIZE);
    }

    /** The updates of the request id, a subscription sent by another, reach the data; with no data they reach none. */
    public static void deliver(String reqId, MarketData data) {
        if (data == null) {
            SUBSCRIBED.remove(reqId);
        } else {
            SUBSCRIBED.put(reqId, data);
        }
    }

    /** the kinds of data switched on for the contract */
    private final Set<jccp.MarketDataType> enabledTypes = java.util.EnumSet.noneOf(jccp.MarketDataType.class);

    public synchronized boolean isEnabled(jccp.MarketDataType type) {
        return enabledTypes.contains(type);
    }

    public synchronized void setEnabled(boolean enabled, jccp.MarketDataType type) {
        if (enabled) {
            enabledTypes.add(type);
        } else {
            enabledTypes.remove(type);
        }
    }

    /** Switches the kind of data on or off, as the user chose it for the contract. */
    public void setMarketDataType(boolean enabled, jccp.MarketDataType type) {
        setEnabled(enabled, type);
    }

    /** the data as it comes: this record's own values */
    public MarketDataRecord getLiveRecord() {
        return this;
    }

    private final jclient.record.DataRecord frozenRecord = new jclient.record.DataRecord();

    /** the values held from a moment on, which frozen data shows */
    public jclient.record.DataRecord getFrozenRecord() {
        return frozenRecord;
    }

    /** when the data was taken: the time of its last update */
    public long getSnapshotTime() {
        return getUpdateTime();
    }

    /** Subscribes the data of the kind, or cancels it. */
    public void setActive(boolean active, jccp.MarketDataType type) {
        if (active) {
            start(type, 0);
        } else {
            stop(type);
        }
    }

    /** the price rules of the contract: its min tick */
    public ContractDetails priceRules() {
        return instrument.getDetails();
    }

    /** the auction's indicative price and its size, in percent of the imbalance */
    public static class Auction {
        private volatile double price = Double.MAX_VALUE;
        private volatile int size = Integer.MAX_VALUE;

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }

    /** the last trade: its price, in the contract's price step */
    public class LastTrade {
        public void setPrice(double price) {
            update(SnapshotMarketData.LAST_PRICE, price);
        }

        public void setMinTick(double tick) {
            priceRules().setMinTick(tick);
        }
    }

    private final LastTrade lastTrade = new LastTrade();

    private volatile boolean markFinal;

    public double getClose() {
        return get(SnapshotMarketData.CLOSE_PRICE);
    }

    public double getMarkPrice() {
        return get(SnapshotMarketData.MARK_PRICE);
    }

    public boolean isMarkFinal() {
        return markFinal;
    }

    /** Takes the mark price, final once the day's valuation is done, and tells the listeners. */
    public void setMarkPrice(double price, boolean isFinal) {
        markFinal = isFinal;
        update(SnapshotMarketData.MARK_PRICE, price);
        fireUpdate();
    }

    /** the price of the type: the mark, else the last price */
    private double priceOf(PriceType type) {
        return type == PriceType.MARK_PRICE ? getMarkPrice() : getLastPrice();
    }

    public void requestPrice(final PriceType type, int timeoutMillis, final PriceListener listener, boolean useKnown) {
        if (useKnown && priceOf(type) != Double.MAX_VALUE) {
            listener.onPriceTick(priceOf(type));
            return;
        }
        final java.util.concurrent.atomic.AtomicBoolean answered = new java.util.concurrent.atomic.AtomicBoolean();
        final InstrumentListener[] watcher = new InstrumentListener[1];
        final javax.swing.Timer timeout = new javax.swing.Timer(timeoutMillis, new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                if (answered.compareAndSet(false, true)) {
                    removeListener(watcher[0]);
                    stop(watcher[0]);
                    listener.onRefresh();
                }
            }
        });
        timeout.setRepeats(false);
        watcher[0] = new InstrumentListener() {
            public void instrumentChanged(InstrumentEvent event) {
                double price = priceOf(type);
                if (price != Double.MAX_VALUE && answered.compareAndSet(false, true)) {
                    timeout.stop();
                    removeListener(this);
                    MarketData.this.stop(watcher[0]);
                    listener.onPriceTick(price);
                }
            }
        };
        addListener(watcher[0]);
        timeout.start();
        start(watcher[0], 0);
    }

    public LastTrade lastTrade() {
        return lastTrade;
    }

    private final Auction auction = new Auction();
    private final PnlData pnlData = new PnlData();
    private final LendingInfo lendingInfo = new LendingInfo(this);
    private final jclient.record.TickValues ticks = new jclient.record.TickValues(this);
    private final jclient.record.StatisticsRecord statistics = new jclient.record.StatisticsRecord();

    public LendingInfo getLendingInfo() {
        return lendingInfo;
    }

    public jclient.record.TickValues getTicks() {
        return ticks;
    }

    public jclient.record.StatisticsRecord getStatistics() {
        return statistics;
    }
    private final jclient.record.CloseRecord closeRecord = new jclient.record.CloseRecord(this);

    /** the prior close of the contract and its attributes */
    public jclient.record.CloseRecord getCloseRecord() {
        return closeRecord;
    }

    public jclient.record.CloseRecord getCloseData() {
        return closeRecord;
    }
    private final VolatilityData volatilityData = new VolatilityData(this);

    public VolatilityData getVolatilityData() {
        return volatilityData;
    }

    /** the market data is the instrument's */
    public boolean accepts(Instrument2 other) {
        return other != null && other.getMarketData() == this;
    }

    /** the price the contract's profit and loss is figured from */
    public PnlData getPnlData() {
        return pnlData;
    }
    private volatile double closingOnlyMatchPrice = Double.MAX_VALUE;
    private volatile double referencePrice = Double.MAX_VALUE;
    private volatile long lastTime;
    private volatile boolean lastTimeExact;
    private volatile int lastAttributes = -1;

    public Auction auction() {
        return auction;
    }

    /** the price at which only the closing orders match */
    public double getClosingOnlyMatchPrice() {
        return closingOnlyMatchPrice;
    }

    public void setClosingOnlyMatchPrice(double price) {
        closingOnlyMatchPrice = price;
    }

    public double getReferencePrice() {
        return referencePrice;
    }

    public void setReferencePrice(double price) {
        referencePrice = price;
    }

    public boolean hasReferencePrice() {
        return MarketRecord.isValid(referencePrice);
    }

    private volatile long updateTime;

    /** when the data was last updated; exact when the server gave the time, not the arrival */
    public void setUpdateTime(long time, boolean exact) {
        updateTime = time;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /** when the last trade happened; exact when the server gave its time, not its arrival */
    public void setLastTime(long time, boolean exact) {
        lastTime = time;
        lastTimeExact = exact;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLast(double price) {
        update(SnapshotMarketData.LAST_PRICE, price);
    }

    /** the attributes of the last trade (such as a rule violation); -1 when it has none */
    public void setLastAttributes(int attributes) {
        lastAttributes = attributes;
    }

    public int getLastAttributes() {
        return lastAttributes;
    }

    /** the last trade as a tick */
    public jclient.record.Tick getLastTrade() {
        return new jclient.record.Tick("LAST", getLastPrice(), getLastSize());
    }

    /** the generic ticks received, by type, and the last of them */
    private final Map<generictick.GenericTickType, Double> genericTicks = new ConcurrentHashMap<generictick.GenericTickType, Double>();
    private volatile double genericTickValue = Double.MAX_VALUE;

    /** Takes the generic tick's value and tells the contract's listeners of the tick's type. */
    public void setGenericTick(generictick.GenericTickType type, double value) {
        genericTicks.put(type, Double.valueOf(value));
        genericTickValue = value;
        for (Object listener : instrument.getTickDispatcher().getListeners(type)) {
            if (listener instanceof TickListener) {
                ((TickListener) listener).onUpdate(new RecordEvent(instrument.getRecord()));
            }
        }
    }

    /** the last value of the generic tick of the type; Double.MAX_VALUE while none came */
    public double getGenericTick(generictick.GenericTickType type) {
        Double value = genericTicks.get(type);
        return value == null ? Double.MAX_VALUE : value.doubleValue();
    }

    /** the value of the last generic tick; Double.MAX_VALUE while none came */
    public double getGenericTickValue() {
        return genericTickValue;
    }

    /** the depth parameters of the last top quote, by name */
    private final Map<String, Double> depthParams = new ConcurrentHashMap<String, Double>();

    public double getDepthParam(String name) {
        Double value = depthParams.get(name);
        return value == null ? Double.MAX_VALUE : value.doubleValue();
    }

    /** the quote fields of a record and the market data fields they are */
    private static final Map<String, SnapshotMarketData> QUOTE_FIELDS = new java.util.HashMap<String, SnapshotMarketData>();
    static {
        QUOTE_FIELDS.put(jccp.CcpQuote.BID, SnapshotMarketData.BID);
        QUOTE_FIELDS.put(jccp.CcpQuote.ASK, SnapshotMarketData.ASK);
        QUOTE_FIELDS.put(jccp.CcpQuote.LAST, SnapshotMarketData.LAST_PRICE);
        QUOTE_FIELDS.put(jccp.CcpQuote.BID_SIZE, SnapshotMarketData.BID_SIZE);
        QUOTE_FIELDS.put(jccp.CcpQuote.ASK_SIZE, SnapshotMarketData.ASK_SIZE);
        QUOTE_FIELDS.put(jccp.CcpQuote.LAST_SIZE, SnapshotMarketData.LAST_SIZE);
    }

    /** Takes the prices, sizes and depth parameters of the record and tells the listeners. */
    public void apply(jccp.CcpQuote quote) {
        for (Map.Entry<String, jccp.ScaledValue> e : quote.fields().entrySet()) {
            SnapshotMarketData field = QUOTE_FIELDS.get(e.getKey());
            if (field != null) {
                update(field, e.getValue().doubleValue());
            } else {
                depthParams.put(e.getKey(), Double.valueOf(e.getValue().doubleValue()));
            }
        }
        fireUpdate();
    }

    /** the side (BUY or SELL) of the order the data is watched for; null while none is */
    private volatile String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /** the session may not see the contract's data: it has no permission for it */
    public boolean isUnavailable() {
        return isNoData();
    }
}

/*
 * Keeps quote subscriptions on an option, and on its underlying once that is known, while at least
 * one model or top listener is registered. Each quote or trade rebuilds a ModelData snapshot. The
 * session then tells model listeners that accept TOP data, and every top listener. The first
 * listener added starts the subscriptions; removing the last one detaches the session from both
 * instruments.
 */
package optionmodel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jccp.MarketDataType;

import jclient.ClientContext;
import jclient.Contract;
import jclient.Instrument2;
import jclient.MarketData;
import jclient.QuoteListener;
import jclient.QuoteUpdate;
import jclient.record.SnapshotMarketData;

import optionmodel.EquityOptionModel.CalculationMode;

import trader.common.data.ContractCallback;

/**
 * The option model worked out on an option's live quotes: each quote or trade of the option or its
 * underlying gives new model data, which the listeners that accept top data hear.
 */
public class ModelSession implements QuoteListener, OptionModel {
    /**
     * Only quote and trade changes of the instruments reach onUpdate.
     */
    private static final int KINDS = QuoteUpdate.QUOTE | QuoteUpdate.TRADE;

    private final Instrument2 option;
    /**
     * Concurrent maps let listeners be added or removed while onUpdate iterates over them.
     */
    private final Map<ModelListener, CalculationMode> listeners = new ConcurrentHashMap<>();
    private final Map<TopListener, CalculationMode> topListeners = new ConcurrentHashMap<>();
    /**
     * Volatile, so getData and getTop on other threads see the latest snapshot that onUpdate
     * wrote.
     */
    private volatile ModelData data;

    public ModelSession(Instrument2 option) {
        this.option = option;
    }

    /** the latest model data; null before the first quote */
    public ModelData getData() {
        return data;
    }

    public void addListener(ModelListener listener, CalculationMode mode) {
        // This is checked before the put: only the step from no listeners to one starts the
        // subscriptions. Adding a listener that is already present just replaces its mode.
        boolean first = listeners.isEmpty() && topListeners.isEmpty();
        listeners.put(listener, mode);
        if (first) {
            start();
        }
    }

    /** the top listener hears the option's top of book each time it changes */
    public void addListener(TopListener listener, CalculationMode mode) {
        boolean first = listeners.isEmpty() && topListeners.isEmpty();
        topListeners.put(listener, mode);
        if (first) {
            start();
        }
    }

    public void removeListener(TopListener listener) {
        // Only a real removal can end the subscriptions; removing an unknown listener does
        // nothing.
        if (topListeners.remove(listener) != null) {
            stopIfUnheard();
        }
    }

    private void start() {
        option.addListener(this, KINDS);
        option.marketData().setActive(true, MarketDataType.TOP);
        // When neither the underlying nor its symbol is known, only the option is watched, and the
        // underlying price stays Double.MAX_VALUE.
        if (option.getUnderlying() != null) {
            watchUnderlying();
        } else if (option.getSecDef() != null && option.getSecDef().getUnderlying() != null) {
            // the option's definition names its underlying's symbol: the stock is looked up and linked
            ClientContext.getInstance().contractLookup().lookup(new Contract(0, option.getSecDef().getUnderlying(),
                    "SMART", option.getCurrency(), "STK", null), new ContractCallback() {
                public void onContract(Instrument2 underlying) {
                    option.setUnderlying(underlying);
                    // The lookup answers later. If every listener has left by then, the underlying
                    // is linked but not subscribed.
                    if (!listeners.isEmpty() || !topListeners.isEmpty()) {
                        watchUnderlying();
                    }
                }

                public void onError(String errorMsg) {
                    jutils.Log.error(errorMsg);
                }
            });
        }
    }

    private void watchUnderlying() {
        // The underlying's quotes also call onUpdate, so its last price changes rebuild the data
        // too.
        option.getUnderlying().addListener(this, KINDS);
        option.getUnderlying().marketData().setActive(true, MarketDataType.TOP);
    }

    public void removeListener(ModelListener listener) {
        if (listeners.remove(listener) != null) {
            stopIfUnheard();
        }
    }

    private void stopIfUnheard() {
        if (listeners.isEmpty() && topListeners.isEmpty()) {
            option.removeListener(this);
            // The underlying may never have been set or found.
            if (option.getUnderlying() != null) {
                option.getUnderlying().removeListener(this);
            }
        }
    }

    public void onUpdate(QuoteUpdate update) {
        MarketData quotes = option.marketData();
        Instrument2 underlying = option.getUnderlying();
        // Without an underlying, Double.MAX_VALUE makes every ModelData value read as not
        // computable.
        double underlyingPrice = underlying == null ? Double.MAX_VALUE : underlying.marketData().getLastPrice();
        // The snapshot is replaced whole rather than changed in place, so a reader of data sees
        // one consistent set of prices.
        data = new ModelData(option, quotes.getBid(), quotes.getAsk(), quotes.getLastPrice(), underlyingPrice);
        // All model listeners in this round share one update object.
        ModelUpdate modelUpdate = new ModelUpdate(MarketDataType.TOP);
        for (ModelListener listener : listeners.keySet()) {
            if (listener.acceptsType(MarketDataType.TOP)) {
                listener.onModelUpdate(modelUpdate);
            }
        }
        for (TopListener listener : topListeners.keySet()) {
            listener.onTopChanged(this);
        }
    }

    public void onMarketDataTypeChanged() {
        // Null is passed because onUpdate reads the instruments' market data, not the update.
        onUpdate(null);
    }

    /** the option's top of book: its live quotes, or for FROZEN those its market data last froze; null when none froze */
    public TopValues getTop(jclient.TopView view) {
        MarketData quotes = option.marketData();
        ModelData model = data;
        // This is the implied volatility at the last price, worked out again on every call. It is
        // MAX_VALUE before the first quote or when it cannot be worked out.
        double modelValue = model == null ? Double.MAX_VALUE : model.getValue(ModelData.IMPLIED_VOLATILITY, ModelData.LAST);
        // The FROZEN view reads the record the market data froze; every other view reads the live
        // fields.
        if (view == jclient.TopView.FROZEN) {
            jclient.record.DataRecord frozen = quotes.getFrozenRecord();
            if (frozen == null) {
                return null;
            }
            return new TopValues(frozen.get(SnapshotMarketData.BID), frozen.get(SnapshotMarketData.ASK), frozen.get(SnapshotMarketData.BID_SIZE),
                    frozen.get(SnapshotMarketData.ASK_SIZE), frozen.get(SnapshotMarketData.LAST_PRICE), frozen.get(SnapshotMarketData.LAST_SIZE),
                    frozen.get(SnapshotMarketData.HIGH), frozen.get(SnapshotMarketData.LOW), modelValue);
        }
        return new TopValues(quotes.get(SnapshotMarketData.BID), quotes.get(SnapshotMarketData.ASK), quotes.get(SnapshotMarketData.BID_SIZE),
                quotes.get(SnapshotMarketData.ASK_SIZE), quotes.get(SnapshotMarketData.LAST_PRICE), quotes.get(SnapshotMarketData.LAST_SIZE),
                quotes.get(SnapshotMarketData.HIGH), quotes.get(SnapshotMarketData.LOW), modelValue);
    }
}

package jclient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.record.MarketDataState;
import jclient.record.SnapshotMarketData;

/**
 * The top market data record of an instrument: while it has observers it hears each update of the
 * instrument's market data and tells them, lowest level first, then the session's record listeners.
 */
public class TopRecord extends MarketRecord implements DataRecord, InstrumentListener {
    /**
     * Maps each observer to its level; adding an observer again keeps one entry with the latest
     * level.
     */
    private final Map<RecordObserver, Integer> observers = new ConcurrentHashMap<RecordObserver, Integer>();
    /**
     * Copy-on-write lets a listener remove itself during fireResult; a listener added twice is
     * told twice.
     */
    private final List<ResultListener> resultListeners = new CopyOnWriteArrayList<ResultListener>();
    private final Set<Integer> observerIds = ConcurrentHashMap.newKeySet();
    private final Map<ObserverScope, ObserverType> observerTypes = new ConcurrentHashMap<ObserverScope, ObserverType>();
    private volatile int updateCount;
    private volatile MarketDataState state = new MarketDataState(0, false, false, false);

    public TopRecord(Instrument2 instrument) {
        super(instrument);
    }

    /** the observer is told of each update; level orders the observers told */
    public void addObserver(RecordObserver observer, int level) {
        // The record listens to the market data only while it has observers: the first one added
        // subscribes, removing the last unsubscribes.
        boolean first = observers.isEmpty();
        observers.put(observer, level);
        if (first) {
            getInstrument().getMarketData().addListener(this);
        }
    }

    public void removeObserver(RecordObserver observer) {
        // Removing an unknown observer changes nothing.
        if (observers.remove(observer) != null && observers.isEmpty()) {
            getInstrument().getMarketData().removeListener(this);
        }
    }

    public void addResultListener(ResultListener listener) {
        resultListeners.add(listener);
    }

    public void removeResultListener(ResultListener listener) {
        resultListeners.remove(listener);
    }

    /** a query's result of the record's instrument reaches its result listeners */
    public void fireResult(ResultEvent result) {
        for (ResultListener listener : resultListeners) {
            listener.onResult(result);
        }
    }

    /** the record's clients under this id observe it */
    public void addObserverId(int id) {
        observerIds.add(id);
    }

    public boolean hasObserverId(int id) {
        return observerIds.contains(id);
    }

    /** which data (regular or frozen) the observers of the scope get */
    public void setObserverType(ObserverScope scope, ObserverType type) {
        observerTypes.put(scope, type);
    }

    public ObserverType getObserverType(ObserverScope scope) {
        // A scope never set gets ALL.
        return observerTypes.getOrDefault(scope, ObserverType.ALL);
    }

    /** the instrument's market data changed */
    public void instrumentChanged(InstrumentEvent event) {
        // The count goes up before refreshTop so the new state carries this update's number.
        updateCount++;
        refreshTop();
        // A sorted copy, lowest level first; observers added or removed meanwhile do not disturb
        // this round. Equal levels follow no fixed order.
        List<Map.Entry<RecordObserver, Integer>> told = new ArrayList<Map.Entry<RecordObserver, Integer>>(observers.entrySet());
        told.sort(Map.Entry.comparingByValue());
        for (Map.Entry<RecordObserver, Integer> entry : told) {
            entry.getKey().onRecordUpdated(this);
        }
        // Session record listeners hear of the update only after every observer.
        for (RecordListener listener : ClientContext.getInstance().getRecordListeners()) {
            listener.recordUpdated(this);
        }
    }

    /** takes the state of the top (which of bid, ask and last came) from the instrument's market data */
    public void refreshTop() {
        MarketData data = getInstrument().getMarketData();
        // A new state object replaces the old, so a reader of the volatile field sees count, bid,
        // ask and last from one refresh.
        state = new MarketDataState(updateCount, isValid(data.get(SnapshotMarketData.BID)), isValid(data.get(SnapshotMarketData.ASK)),
                isValid(data.get(SnapshotMarketData.LAST_PRICE)));
    }

    public MarketDataState getMarketDataState() {
        return state;
    }

    /** values of the instrument's market data have come in */
    public boolean hasMarketData() {
        return getInstrument().getMarketData().isUpdated();
    }

    public String toString() {
        return getInstrument().getSymbol() + "(" + getInstrument().getConid() + ") updates=" + updateCount;
    }
}

package jclient;

import jutils.Log;

/**
 * The market data record of an instrument.
 */
public class MarketRecord extends MomentaryStateHolder implements InstrumentRecord {
    private final Instrument2 instrument;
    /**
     * Volatile fields, so a value set on the feed thread is seen by readers on other threads.
     */
    private volatile boolean halted;
    private volatile jclient.record.UpdateListener updateListener;

    public MarketRecord(Instrument2 instrument) {
        this.instrument = instrument;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    /** trading in the contract is halted */
    public boolean isHalted() {
        return halted;
    }

    /** a value other than 0 halts the trading, 0 resumes it */
    public void setHalted(int value) {
        // Any value other than 0 halts, e.g. 1 or -1.
        halted = value != 0;
    }

    /** the value of the contract's last generic tick; Double.MAX_VALUE while none came */
    public double getGenericTick() {
        return instrument.getMarketData().getGenericTickValue();
    }

    public double getLastPrice() {
        return instrument.getMarketData().getLastPrice();
    }

    /** the last trade of the contract, as a tick */
    public jclient.record.Tick getTick() {
        MarketData data = instrument.getMarketData();
        return new jclient.record.Tick("LAST", data.getLastPrice(), data.getLastSize());
    }

    /** the sizes quoted on the bid and the ask; -1 for a side without a quote */
    public jclient.record.SideCounts getSideCounts() {
        MarketData data = instrument.getMarketData();
        // -1 marks a side with no valid price, so a 0 means a quote with no size.
        return new jclient.record.SideCounts(isValid(data.getBid()) ? data.getBidSize() : -1, isValid(data.getAsk()) ? data.getAskSize() : -1);
    }

    /** where the bid comes from: the contract's exchange */
    public String getFirstSource() {
        return instrument.getExchange();
    }

    /** where the ask comes from: the contract's exchange */
    public String getSecondSource() {
        return instrument.getExchange();
    }

    /** Clears the prices and sizes of the contract's quote. */
    public void resetQuotes() {
        MarketData data = instrument.getMarketData();
        // All six fields, sizes included, get Double.MAX_VALUE, the value isValid treats as not
        // set.
        for (jclient.record.SnapshotMarketData field : new jclient.record.SnapshotMarketData[] { jclient.record.SnapshotMarketData.BID,
                jclient.record.SnapshotMarketData.ASK, jclient.record.SnapshotMarketData.LAST_PRICE, jclient.record.SnapshotMarketData.BID_SIZE,
                jclient.record.SnapshotMarketData.ASK_SIZE, jclient.record.SnapshotMarketData.LAST_SIZE }) {
            data.update(field, Double.MAX_VALUE);
        }
    }

    /** Clears the trading state: the contract is no longer halted. */
    public void resetState() {
        halted = false;
    }

    /** a frozen record shows a snapshot of the data */
    @Override
    public RecObservable.MomentarilyType getMomentarilyType() {
        // Frozen data reads as a snapshot whatever type the holder keeps.
        return instrument.getMarketData().isFrozen() ? RecObservable.MomentarilyType.SNAPSHOT : super.getMomentarilyType();
    }

    /** the record holds data: a last price or a quote */
    public boolean isLoaded() {
        MarketData data = instrument.getMarketData();
        // Any one of last, bid or ask suffices.
        return isValid(data.getLastPrice()) || isValid(data.getBid()) || isValid(data.getAsk());
    }

    /** the record is closed: its market data no longer runs */
    public boolean isClosed() {
        // This is always the opposite of isReady.
        return !instrument.getMarketData().isActive();
    }

    public int getConid() {
        return instrument.getConid();
    }

    /** the record's data is subscribed, so it keeps coming */
    public boolean isReady() {
        return instrument.getMarketData().isActive();
    }

    /** The listener is told of the record's changes no more. */
    public void removeListener(jclient.record.UpdateListener listener) {
        // Only the current listener is cleared; removing any other leaves it in place.
        if (updateListener == listener) {
            updateListener = null;
        }
    }

    /** the listener told of each change of the record; null for none */
    public void setUpdateListener(jclient.record.UpdateListener listener) {
        updateListener = listener;
    }

    /** Tells the contract's views and the update listener that the record changed. */
    public void fireChanged() {
        // The contract's views are told first, then the update listener.
        instrument.getMarketData().fireUpdate();
        // The volatile field is read once, so a removal between the null check and the call cannot
        // leave a null.
        jclient.record.UpdateListener listener = updateListener;
        if (listener != null) {
            listener.onUpdate(new RecordEvent(this));
        }
    }

    /** a value that is set: neither NaN nor the "not set" maximum */
    public static boolean isValid(double value) {
        return Log.isValid(value);
    }
}

/*
 * Relays top-of-book market data for one ticker id from a TopRecord and its instrument's option
 * model to an ApiContext, either as a stream or, for API requests, as a one-shot snapshot. attach
 * connects the object to the record, the underlying record, the generic tick registry and the
 * session record listeners, and puts API requests on the service's timed queue. Updates then
 * arrive through onRecordUpdated, onResult, onTopChanged and the inner record listener. freeze
 * switches the subscription to frozen mode and resumeRegular switches it back. A snapshot ends in
 * updateSubscription, which undoes what attach set up, and the last* fields keep unchanged tops
 * from being sent again.
 */
package ixnorel;

import com.ib.jolt.ref.contract.ContractID;

import feature.market.BasisPointsComputationClient;
import feature.market.efp.BasisPointsComputationUsage;

import generictick.AbstractGenericTickTag;
import generictick.GenericTickType;
import generictick.TickTypes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import jccp.MarketDataType;

import jclient.ClientContext;
import jclient.DataRecord;
import jclient.Instrument2;
import jclient.InstrumentReadyListener;
import jclient.ResultEvent;
import jclient.ObserverType;
import jclient.ObserverScope;
import jclient.RecordListener;
import jclient.RecordObserver;
import jclient.ResultListener;
import jclient.TopRecord;
import jclient.TopView;
import jclient.record.GenericTickListener;
import jclient.record.MarketDataState;
import jclient.record.MarketDataTypeFilter;

import optionmodel.EquityOptionModel;
import optionmodel.ModelException;
import optionmodel.OptionModel;
import optionmodel.TopListener;
import optionmodel.TopProvider;
import optionmodel.TopValues;

/**
  * Top market data subscription for a single ticker id. It observes a record and forwards
  * record, result and option model top updates to the given ApiContext.
  */
public final class TopDataSubscription implements RecordObserver, TopListener, GenericTickListener, InstrumentReadyListener, Timed, ResultListener, MarketDataTypeFilter, BasisPointsComputationClient {
    /**
     * Gates API top sends in onTopChanged; the frozen variant below gates notifyChangedValues.
     * Each receives the eight values in the order its caller passes them.
     */
    public static final TopValuesCheck REGULAR_CHANGE_CHECK = new AllFiniteCheck();
    public static final TopValuesCheck FROZEN_CHANGE_CHECK = new AllFiniteShortCircuit();

    private final ApiContext service;
    private final int tickerId;
    private final boolean apiRequest;
    /**
     * Read only by isSubscriptionReady2. While it is false, no snapshot, frozen top or attach-time
     * option model forwarder happens.
     */
    private boolean active;

    private TopRecord record;
    /**
     * Elements are cast to GenericTickType. A null set skips the generic tick subscribe and
     * unsubscribe loops, and it must be set before attach to be subscribed there.
     */
    private Set genericTicks;
    /**
     * Set by cancelSubscription and never cleared. Once set, requestCalculation, freeze and the
     * re-observation in resumeRegular do nothing.
     */
    private boolean cancelled;

    /**
     * Values last handled by onTopChanged. Double.MAX_VALUE means none yet. onTopChanged stores
     * the last price in lastLastSize and the last size in lastHigh, and notifyChangedValues reads
     * them with that meaning.
     */
    private double lastBid = Double.MAX_VALUE;
    private double lastAsk = Double.MAX_VALUE;
    private double lastBidSize = Double.MAX_VALUE;
    private double lastAskSize = Double.MAX_VALUE;
    private double lastLast = Double.MAX_VALUE;
    private double lastLastSize = Double.MAX_VALUE;
    private double lastHigh = Double.MAX_VALUE;
    private double lastLow = Double.MAX_VALUE;

    /**
     * Previous basis points value per tick type, exchanged by swapBasisPointsValue.
     * resetLastValues leaves these untouched.
     */
    private double lastBasisPointsBid = Double.MAX_VALUE;
    private double lastBasisPointsAsk = Double.MAX_VALUE;
    private double lastBasisPointsLast = Double.MAX_VALUE;
    private double lastBasisPointsHigh = Double.MAX_VALUE;
    private double lastBasisPointsLow = Double.MAX_VALUE;
    private double lastBasisPointsClose = Double.MAX_VALUE;
    private double lastBasisPointsOpen = Double.MAX_VALUE;
    
    /**
     * Set at attach and by requestCalculation for API requests; compareWith orders Timed entries
     * by it.
     */
    private long lastUpdateTime;
    /**
     * Bit set of tick types already reported for an API request, filled by markTickTypeSeen.
     */
    private int seenTickTypes;

    /**
     * Holds the single live contract subscription, so it can be replaced or released.
     */
    private com.ib.nia.service.ContractSubscription contractSubscription; 

    private RecordListener recordListener;
    
    /**
     * Non-null only while a frozen timeout is armed. resumeRegular and freeze clear it, and
     * startFrozenTimeout will not arm a second one.
     */
    private FrozenTimeoutTask timeoutTask;
    /**
     * Never reset, so the frozen option model top is pushed at most once.
     */
    private boolean frozenTopSent;
    /**
     * While true, onRecordUpdated and onResult send nothing, record data goes through
     * onRecordMarketDataChanged, and the frozen top view and FROZEN_TOP type are used.
     */
    private boolean frozen;

    public TopRecord getRecord() {
        return this.record;
    }

    public boolean isApiRequest() {
        return this.apiRequest;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isFrozen() {
        return this.frozen;
    }

    public void setGenericTicks(final Set genericTicks) {
        this.genericTicks = genericTicks;
    }

    public void setActive(final boolean active) {
        this.active = active;
    }

    private ClientContext getSession() {
        return ClientContext.instance();
    }

    /**
     * For API requests, returns true only the first time the flag of the given tick type is seen.
     */
    public final boolean markTickTypeSeen(final int ticktype) {
        // Non-API subscriptions always report. For API requests, a tick type whose bit is zero or
        // negative is never reported. Example: with bit 4 and seenTickTypes 0, this returns true
        // and sets seenTickTypes to 4; a repeat call with the same bit returns false.
        if (this.apiRequest) {
            final int bit = TickTypes.bitFor(ticktype);
            if (bit > 0) {
                if ((this.seenTickTypes & bit) != 0) {
                    return false;
                }
                this.seenTickTypes |= bit;
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Only stores its arguments. record stays null until attach, so most other methods need attach
     * to have run.
     */
    public TopDataSubscription(final ApiContext service, final int tickerId, final boolean apiRequest) {
        this.service = service;
        this.tickerId = tickerId;
        this.apiRequest = apiRequest;
    }

    public BasisPointsComputationUsage getComputationUsage() {
        return BasisPointsComputationUsage.API_MARKET_DATA;
    }

    public void onComputationChanged() {
        // Resends the current record as if it had just updated, which includes a possible snapshot
        // completion for API requests.
        this.onRecordUpdated(this.record);
    }

    /**
     * Stores value under the given tick type and returns what was stored before, Double.MAX_VALUE
     * if nothing was. Tick types 38 to 44 each have their own field; any other type is logged and
     * returns Double.MAX_VALUE without storing.
     */
    protected double swapBasisPointsValue(final int tickType, final double value) {
        double old = 0.0D;

        switch (tickType) {
        case 41:
            old = this.lastBasisPointsHigh;
            this.lastBasisPointsHigh = value;
            return old;
        case 42:
            old = this.lastBasisPointsLow;
            this.lastBasisPointsLow = value;
            return old;
        case 43:
            old = this.lastBasisPointsClose;
            this.lastBasisPointsClose = value;
            return old;
        case 44:
            old = this.lastBasisPointsOpen;
            this.lastBasisPointsOpen = value;
            return old;
        case 38:
            old = this.lastBasisPointsBid;
            this.lastBasisPointsBid = value;
            return old;
        case 39:
            old = this.lastBasisPointsAsk;
            this.lastBasisPointsAsk = value;
            return old;
        case 40:
            old = this.lastBasisPointsLast;
            this.lastBasisPointsLast = value;
            return old;
        }

        jutils.Log.warn("lastBasisPointsValueForAPI called with unknown tickType of " + tickType);
        return Double.MAX_VALUE;
    }

    @Override
    public void onRecordUpdated(final DataRecord record) {
        // Every update is streamed unless frozen. For an API request, once TickTypes.allReceived
        // reports all expected tick types seen for the instrument, updateSubscription completes
        // and cancels the snapshot.
        final TopRecord topRecord = (TopRecord) record;
        if (!this.frozen) {
            this.service.sendRecord(this, this.tickerId, topRecord, this.genericTicks);
            if (!this.apiRequest) {
                return;
            }

            else if (!TickTypes.allReceived(this.seenTickTypes, topRecord.getInstrument())) {
                return;
            }
            else
                updateSubscription();
        }
    }

    /**
     * True when the record has market data and its state shows at least one update or a bid, ask
     * or last.
     */
    private boolean isSubscriptionReady(){
        final MarketDataState md = record.getMarketDataState();

        if (record.hasMarketData() && (md.getUpdateCount() > 0 ||
            md.hasBid() ||
            md.hasAsk() ||
            md.hasLast())) {
            return true;
        } else
            return false;

    }
    
    private void onRecordMarketDataChanged(final DataRecord record) {
        // Acts only for this subscription's own record while frozen. The record is resent whenever
        // it is ready. The option model top goes only once, after onMarketDataTypeChanged, and
        // only if isSubscriptionReady2 passes and the instrument has a top.
        if (frozen && record == this.record) {

            if (!isSubscriptionReady()) return;
            
            this.service.sendRecord(this, this.tickerId, this.record, this.genericTicks);
            
            if (!isSubscriptionReady2()) return;

            if (frozenTopSent ) return;
            
            final Instrument2 instrument = this.record.getInstrument();
            if (instrument.hasTop()){
                this.frozenTopSent = true;
                instrument.getOptionModel().onMarketDataTypeChanged();
                onTopChanged((TopProvider) this.record.getInstrument().getOptionModel());
            }
        }
    }   

    @Override
    public void onResult(final ResultEvent map) {
        // attach registers this listener only for non-API subscriptions; results are dropped while
        // frozen.
        if (!frozen){
            service.sendResult(tickerId, record.getInstrument(), map, genericTicks);
        }
    }

    public void resumeRegular(final boolean pace){
        // Disarms any pending timeout first, even when not frozen, so cancelSubscription can use
        // this as cleanup.
        if (timeoutTask != null){
            FrozenTimeoutTask.cancel(timeoutTask);
            timeoutTask = null;
        }

        if (!frozen){
            return;
        }

        frozen = false;

        // pace true tells the client the data type is REGULAR again; cancelSubscription passes
        // false.
        if (pace){
            service.sendMarketDataType(tickerId, EServer.MktDataType.REGULAR);
        }

        if (cancelled) {
            return;
        }

        // Re-registers this service as a REGULAR API observer, then clears the last values so the
        // next top counts as changed and pushes it immediately.
        record.getInstrument().getObservable().addObserverId(service.getObserverId());
        record.getInstrument().getObservable().setObserverType(ObserverScope.API, ObserverType.REGULAR);

        if (!isSubscriptionReady2()) return;

        final Instrument2 instrument = record.getInstrument();
        if (!instrument.hasTop()) return;

        resetLastValues();
        instrument.getOptionModel().onMarketDataTypeChanged();
        onTopChanged((TopProvider) record.getInstrument().getOptionModel());
    }

    public void startFrozenTimeout() {
        // Leaves the subscription non-frozen and arms at most one timeout task.
        frozen = false;
        if (timeoutTask != null){
            return;
        }
        timeoutTask = new FrozenTimeoutTask(this,  null);
        FrozenTimeoutTask.start(timeoutTask);
    }

    void attach(final TopRecord record, final ListenerFactory listenerFactory) {
        // record must be set first, since everything below and most other methods dereference it.
        this.record = record;
        if (service.isFrozenDataRequested()){
            startFrozenTimeout();
        }
        recordListener = createListener(listenerFactory);
        getSession().getRecordListeners().add(recordListener);

        // The second argument is 2 for API requests and 8 otherwise; the underlying record, when
        // present, gets 0.
        this.record.addObserver(this, this.apiRequest ? 2 : 8);

        final Instrument2 underRecord = record.getInstrument();
        final TopRecord undRecord = underRecord.getUnderlyingRecord();

        if (undRecord != null) {
            undRecord.addObserver(this, 0);
        }

        if (!this.apiRequest) {
            this.record.addResultListener((ResultListener) this);
        }

        // The option model forwarder is added only when frozen data is supported, the instrument
        // is not delayed and active is set.
        if (this.isSubscriptionReady2()) {
            this.record.getInstrument().addCallback(new OptionModelForwarder(this));
        }
        if (this.genericTicks != null) {
            // Only tags valid for this instrument are subscribed; cancelSubscription applies the
            // same validity check when unsubscribing.
            for (final Iterator itr = this.genericTicks.iterator(); itr.hasNext();) {
                final GenericTickType tag = (GenericTickType) itr.next();
                if (tag.isValid(this.record.getInstrument(), AbstractGenericTickTag.OverrideValidityCheck.NONE)) {
                    this.record.getInstrument().getGenericTickRegistry().subscribe(tag, this);
                }
            }
        }
        if (!this.apiRequest) {
            return;
        }
        // API requests join the timed queue stamped with the current time, which positions them
        // through compareWith.
        this.lastUpdateTime = System.currentTimeMillis();
        this.service.getTimedQueue().add(this);
    }

    private boolean isSubscriptionReady2(){
        // True only when frozen data is supported, the instrument is not delayed and active is
        // set.
        if (record.getInstrument().getDataState().isFrozenSupported() && !record.getInstrument().isDelayed() && active) {
            return true;
        } else
            return false;

    }

    @Override
    public void onRecordReady(final Instrument2 instrument) {
        // Adds a relay each time it is called, without the readiness check that attach uses for
        // its forwarder.
        record.getInstrument().addCallback(new OptionModelRelay(this));
    }

    @Override
    public void onError(final String s, final Throwable ex) {
    }

    private void requestCalculation(final OptionModel top) {
        // Ignored after cancellation. It replaces any contract subscription, then listens to the
        // model in PACED mode, so onTopChanged follows.
        if (!cancelled) {
            if (this.apiRequest) {
                this.lastUpdateTime = System.currentTimeMillis();
            }
            startContractSubscription();
            top.addListener(this, EquityOptionModel.CalculationMode.PACED);
        }
    }

    private SubscriptionResult cancelSubscription(final boolean statusCount) {
        // Undoes attach and requestCalculation and returns which observation is kept. With record
        // null, it only drops the listener, leaves the queue and calls resumeRegular.
        cancelled = true;
        getSession().getRecordListeners().remove(recordListener);
        if (this.apiRequest) {
            this.service.getTimedQueue().remove(this);
        }
        SubscriptionResult status = SubscriptionResult.DEFAULT;
        if (this.record != null) {
            // Only a non-API cancel with statusCount can keep ticks. Example: valid ticks A, which
            // needs a client element, and B and C, which do not. The status becomes
            // KEEPING_PERMISSION_AWARE_OBSERVING with the ids of B and C, and only A is
            // unsubscribed below.
            if (!this.apiRequest && statusCount) {
                if (this.genericTicks != null) {
                    final Iterator itr2 = this.genericTicks.iterator();
                    while (itr2.hasNext()) {
                        final GenericTickType genericType = (GenericTickType) itr2.next();
                        if (genericType.isValid(this.record.getInstrument(), AbstractGenericTickTag.OverrideValidityCheck.NONE)) {
                            final boolean needClientElement = genericType.needsClientElement();
                            if (needClientElement) {
                                continue;
                            } else if (status.getStatus() != RejectStatus.SubscriptionStatus.KEEPING_PERMISSION_AWARE_OBSERVING) {
                                // Created on the first kept tick only; later kept ticks add their
                                // ids to the same list.
                                status = new SubscriptionResult(RejectStatus.SubscriptionStatus.KEEPING_PERMISSION_AWARE_OBSERVING, new ArrayList());
                            }
                            status.getTickIds().add(String.valueOf(genericType.getId()));
                        }
                    }
                }
            }
            // Record observers are removed only for STOPPED_OBSERVING, so a kept status leaves
            // this object observing.
            if (status.getStatus() == RejectStatus.SubscriptionStatus.STOPPED_OBSERVING) {
                this.record.removeObserver(this);
                final TopRecord undRecord = this.record.getInstrument().getUnderlyingRecord();
                if (undRecord != null) {
                    undRecord.removeObserver(this);
                }
            }
            if (!this.apiRequest) {
                this.record.removeResultListener(this);
            }
            final Instrument2 instrument = this.record.getInstrument();
            final OptionModel top = instrument.getOptionModel();
            if (top != null) {
                top.removeListener(this);
            }
            this.stopContractSubscription();
            if (this.genericTicks != null) {
                final Iterator itr2 = this.genericTicks.iterator();
                while (itr2.hasNext()) {
                    final GenericTickType genericType = (GenericTickType) itr2.next();
                    if (genericType.isValid(this.record.getInstrument(), AbstractGenericTickTag.OverrideValidityCheck.NONE)) {
                        // A tick is unsubscribed unless its id was kept in the status.
                        if ((status.getStatus() != RejectStatus.SubscriptionStatus.KEEPING_PERMISSION_AWARE_OBSERVING) || !status.getTickIds().contains(String.valueOf(genericType.getId()))) {
                            instrument.getGenericTickRegistry().unsubscribe(genericType, this);
                        }
                    }
                }
            }
            //unsubscribe now
            if (instrument.isSubscribed()) {
                getSession().getSubscriptions().unsubscribe(instrument, this);
            }
        }
        // Disarms the timeout and clears frozen without telling the client. Because cancelled is
        // already set, no re-observation follows.
        this.resumeRegular(false);
        return status;
    }

    private void startContractSubscription() {
        // Keeps at most one contract subscription per object; needs record set.
        stopContractSubscription();

        final ArrayList list = new ArrayList<>();
        list.add(new ContractID(record.getInstrument().getConid()));
        contractSubscription = new com.ib.nia.service.ContractListSubscription(list);
        com.ib.nia.service.SubscriptionService.getInstance().subscribe(contractSubscription);
    }

    private void stopContractSubscription() {
        if (contractSubscription == null) {
            return;
        }

        com.ib.nia.service.SubscriptionService.getInstance().unsubscribe(contractSubscription);
        contractSubscription = null;

    }

    public boolean isMarketDataType(MarketDataType marketDataType) {
        // Frozen subscriptions accept only FROZEN_TOP data and regular ones only TOP.
        return frozen ? marketDataType == MarketDataType.FROZEN_TOP : marketDataType == MarketDataType.TOP;
    }

    private void resetLastValues() {
        // Resets only the eight top fields, which makes the next onTopChanged see a change.
        lastBid = Double.MAX_VALUE;
        lastAsk = Double.MAX_VALUE;
        lastBidSize = Double.MAX_VALUE;
        lastAskSize = Double.MAX_VALUE;
        lastLast = Double.MAX_VALUE;
        lastLastSize = Double.MAX_VALUE;
        lastHigh = Double.MAX_VALUE;
        lastLow = Double.MAX_VALUE;
    }
    
    @Override
    public void onTopChanged(final TopProvider top) {
        // Reads the frozen or regular view to match the mode. A null top sends nothing and keeps
        // the stored values.
        record.refreshTop();
        double bid,ask,bidSize,askSize,last;

        final TopValues intruTop = ((OptionModel) top).getTop(frozen ? TopView.FROZEN : TopView.REGULAR);
        if (intruTop == null) return;
        double high = intruTop.getHigh();
        double low = intruTop.getLow();
        double lastSize;
        try {
            bid = intruTop.getBid();
            ask = intruTop.getAsk();
            bidSize = intruTop.getBidSize();
            askSize = intruTop.getAskSize();
            last = intruTop.getLast();

        } catch (final ModelException ex) {
            bid = Double.MAX_VALUE;
            ask = Double.MAX_VALUE;
            bidSize = Double.MAX_VALUE;
            askSize = Double.MAX_VALUE;
            last = Double.MAX_VALUE;
        }
        double lastPrice = intruTop.getLastPrice();
        lastSize = intruTop.getLastSize();
        // Comparisons follow the storage below: lastPrice against lastLastSize and lastSize
        // against lastHigh. Low is not compared, so a change in low alone sends nothing. After
        // resetLastValues, any value other than MAX_VALUE counts as a change.
        final boolean hasChanged = bid != this.lastBid ||
                ask != this.lastAsk ||
                bidSize != this.lastBidSize ||
                askSize != this.lastAskSize ||
                last != this.lastLast ||
                lastPrice != this.lastLastSize ||
                lastSize != this.lastHigh;

        if (!hasChanged) return;

        // Non-API subscriptions send every change. API requests send only when
        // REGULAR_CHANGE_CHECK passes and tick type 13 is reported for the first time;
        // markTickTypeSeen runs only if the check passed. Values are stored even when not sent, so
        // notifyChangedValues can send them later.
        if (!apiRequest || (REGULAR_CHANGE_CHECK.test(high, bid, ask, bidSize, askSize, lastSize, low, last) && markTickTypeSeen(13))) {
            this.service.sendTop(this.tickerId, lastPrice, bid, lastSize, low, ask, bidSize, askSize, last);
        }

        this.lastBid = bid;
        this.lastAsk = ask;
        this.lastBidSize = bidSize;
        this.lastAskSize = askSize;
        this.lastLast = last;
        this.lastLastSize = lastPrice;
        this.lastHigh = lastSize;
        this.lastLow = low;
    }

    /**
     * Sends the stored values at snapshot end in the argument positions onTopChanged uses. It is
     * skipped when FROZEN_CHANGE_CHECK rejects them or an API request has already reported tick
     * type 13.
     */
    private void notifyChangedValues() {
        if (!FROZEN_CHANGE_CHECK.test(lastLastSize, lastBid, lastAsk, lastBidSize, lastAskSize, lastHigh, lastLow, lastLast) ||
            (this.apiRequest && this.markTickTypeSeen(13) == false)) {
            return;
        }
        this.service.sendTop(this.tickerId, lastLastSize, lastBid, lastHigh, lastLow, lastAsk, lastBidSize, lastAskSize, lastLast);
    }


    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("EId::[").append("m_tickerId=").append(this.tickerId);
        if (this.record != null) {
            sb.append("m_record={").append(this.record.toString()).append("}]");
        }
        return sb.toString();
    }

    public int getTickerId(){
        return this.tickerId;
    }

    public long getLastUpdateTime(){
        return this.lastUpdateTime;
    }

    /**
     * Sends the snapshot and any unsent top only when isSubscriptionReady2 passes, then cancels
     * and sends the snapshot end. It is reached from onRecordUpdated, onComputationChanged and
     * fire.
     */
    public void updateSubscription() {

        if (isSubscriptionReady2()) { 
            service.sendSnapshot(this, tickerId, record);
            notifyChangedValues();
        }
        this.cancel();
        this.service.sendSnapshotEnd(this.tickerId);
    }

    public void cancel() {
        // statusCount false, so no generic ticks are kept.
        cancelWithStatus(false);
    }

    /**
     * statusCount - when set for a non-API subscription, valid generic ticks that do not need a client
     * element stay subscribed and are reported in the returned status.
     */
    public SubscriptionResult cancelWithStatus(final boolean statusCount) {
        final SubscriptionResult status = cancelSubscription(statusCount);
        // Only a STOPPED_OBSERVING result removes this object from the service.
        if (status.getStatus() == RejectStatus.SubscriptionStatus.STOPPED_OBSERVING) {
            this.service.removeSubscription(this);
        }
        return status;
    }

    @Override
    public int compareWith(final Timed timed) {
        if (timed == this) {
            return 0;
        }
        int delta = (int) (this.lastUpdateTime - timed.getLastUpdateTime());
        if (delta == 0) {
            delta = this.tickerId - timed.getTickerId();
        }
        return delta;
    }

    private RecordListener createListener(final ListenerFactory listenerFactory) {
        // A session-wide listener; onRecordMarketDataChanged filters out other records and any
        // change while not frozen.
        return new RecordListener(listenerFactory) {
            public void onRecordUpdated(final DataRecord record) {
                onRecordMarketDataChanged(record);
            }            
        };

    }

    @Override
    public int compareTo(final Object arg0) {
        // Throws ClassCastException for an argument that is not Timed.
        return this.compareWith((Timed) arg0);
    }


    /** the snapshot's time is up: what came is sent, and the snapshot ends */
    public void fire() {
        updateSubscription();
    }

    /**
     * Package-level access to private state and behaviour of a given subscription.
     */
    static jclient.MarketRecord getRecordOf(final TopDataSubscription sub) {
        return sub.record;
    }

    static boolean isApiRequestOf(final TopDataSubscription sub) {
        return sub.apiRequest;
    }

    static ClientContext getSessionOf(final TopDataSubscription sub) {
        return sub.getSession();
    }

    static void requestCalculationFor(final TopDataSubscription sub, final OptionModel top) {
        sub.requestCalculation(top);
    }

    /** no regular data came in time: the client is told its data is frozen, and the record's data goes as such */
    static void freeze(final TopDataSubscription sub) {
        // Nothing happens once cancelled, if already frozen, or if the record already has market
        // data.
        if (sub.cancelled || sub.frozen || sub.record.hasMarketData()) {
            return;
        }
        sub.frozen = true;
        // Dropping the task reference means a later resumeRegular has nothing to cancel.
        sub.timeoutTask = null;
        sub.service.sendMarketDataType(sub.tickerId, EServer.MktDataType.FROZEN);
        sub.record.getInstrument().getObservable().setObserverType(ObserverScope.API, ObserverType.FROZEN);
        // Pushes the record's current data through the frozen path right away, without waiting for
        // the next change.
        sub.onRecordMarketDataChanged(sub.record);
    }
}

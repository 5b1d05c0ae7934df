package jclient;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import jccp.MarketDataType;

import jclient.record.IAccessLevelListener;

import trader.common.data.DataCallback;

/**
 * The market-data access of one contract: which kinds of data it may have, whether a confirmation
 * is still required, and whether its data is live or frozen. Data callbacks hear each reload;
 * instrument listeners hear each change of the access level.
 */
public class ContractAccess implements AccessItem, AccessSource {
    private final Instrument2 contract;
    private final Set<MarketDataType> available = EnumSet.noneOf(MarketDataType.class);
    /**
     * Copy-on-write lists let a callback or listener add or remove itself while an event goes out;
     * that round still goes to the list as it stood.
     */
    private final List<DataCallback> callbacks = new CopyOnWriteArrayList<DataCallback>();
    private final List<InstrumentListener> listeners = new CopyOnWriteArrayList<InstrumentListener>();
    private boolean ready = true;
    private boolean required;
    private boolean enabled;
    private boolean frozen;
    private boolean live;
    private boolean refreshing;
    private IAccessLevelListener.Action action;

    public ContractAccess(Instrument2 contract) {
        this.contract = contract;
    }

    private final Set<MarketDataType> requested = EnumSet.noneOf(MarketDataType.class);
    private boolean pending;

    public void setRequested(boolean on, MarketDataType type) {
        if (on) {
            requested.add(type);
        } else {
            requested.remove(type);
        }
    }

    public boolean isRequested(MarketDataType type) {
        return requested.contains(type);
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public boolean isPending() {
        return pending;
    }

    public Instrument2 getContract() {
        return contract;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Live data flows once top data is available and enabled, unless the data was frozen. */
    /** market data is live and not frozen */
    public boolean isActive() {
        // Reads only the state given to setState; enabled and the available types play no part.
        return live && !frozen;
    }

    public boolean isLive() {
        // Unlike isActive, a live state from setState counts even when frozen. Live data can also
        // follow from the flags: enabled, not frozen and real-time TOP available. DELAYED_TOP
        // alone is not enough.
        return live || (enabled && !frozen && available.contains(MarketDataType.TOP));
    }

    public void setState(boolean frozen, boolean live) {
        this.frozen = frozen;
        this.live = live;
    }

    public void setAvailable(boolean on, MarketDataType type) {
        if (on) {
            available.add(type);
        } else {
            available.remove(type);
        }
    }

    /** data of the type may be shown */
    public boolean isAvailable(MarketDataType type) {
        return available.contains(type);
    }

    public boolean hasTopPermission() {
        // Delayed top data counts as permission too.
        return available.contains(MarketDataType.TOP) || available.contains(MarketDataType.DELAYED_TOP);
    }

    /** quotes of the contract may be shown: it has top data, live or delayed */
    public boolean isAvailable() {
        return hasTopPermission();
    }

    public void setAction(IAccessLevelListener.Action action) {
        this.action = action;
    }

    public void addCallback(DataCallback callback) {
        callbacks.add(callback);
    }

    public void addListener(InstrumentListener listener) {
        listeners.add(listener);
    }

    /** Hands the current access to every data callback. */
    public void reload() {
        // One event is shared by all callbacks of this reload.
        DataEvent event = new InstrumentEvent(this, contract);
        for (DataCallback callback : callbacks) {
            callback.onDataReady(event);
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Reloads the access and then tells the listeners of the new level. */
    public void refresh() {
        // The flag is set only while the callbacks run. Finally clears it even if one throws, and
        // then no listener is told.
        refreshing = true;
        try {
            reload();
        } finally {
            refreshing = false;
        }
        // Listeners hear after the reload, when isRefreshing is already false, with the last
        // action set.
        fireAccessChanged(action);
    }

    public void fireAccessChanged(IAccessLevelListener.Action action) {
        // The action is stored before either kind of listener is told. Instrument listeners hear
        // first, then access listeners.
        setAction(action);
        InstrumentEvent event = new InstrumentEvent(this, contract);
        for (InstrumentListener listener : listeners) {
            listener.instrumentChanged(event);
        }
        for (jclient.record.AccessListener listener : accessListeners) {
            listener.onAccessLevelChanged(this, action);
        }
    }

    public void removeListener(InstrumentListener listener) {
        listeners.remove(listener);
    }

    public boolean isFrozen() {
        return frozen;
    }

    /** only delayed top data may be shown */
    public boolean isDelayed() {
        // False when TOP is present, even if DELAYED_TOP is as well.
        return !available.contains(MarketDataType.TOP) && available.contains(MarketDataType.DELAYED_TOP);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Declared late, but as a field initializer it is set before the constructor body runs, so it
     * is never null.
     */
    private final List<jclient.record.AccessListener> accessListeners = new CopyOnWriteArrayList<jclient.record.AccessListener>();

    /** The listener is told of each change of the access level, with the access itself. */
    public void addListener(jclient.record.AccessListener listener) {
        accessListeners.add(listener);
    }

    public void removeListener(jclient.record.AccessListener listener) {
        accessListeners.remove(listener);
    }
}

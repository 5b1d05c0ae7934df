package jalrotor;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jalrotor.portfolio.PortfolioRow;

import jclient.ClientContext;

import jutils.ListenerSet;

import portfolio.PositionEvent;

import trader.cm.AccountCache;
import trader.common.data.PositionSubscriber;

/**
 * The primary account's portfolio of one kind of positions: how many currency positions it holds,
 * and the listeners told when a position of its kind arrives or a download ends. It also keeps the
 * contract positions of its kind (one portfolio row an account and contract, as the server sends
 * them on the account subscription) and tells its position listeners of each with a PositionEvent.
 */
public class TypePortfolio {

    /** The contract positions of each kind, by their row key, and the listeners told of them */
    private static final Map<PortfolioType, Map<String, PortfolioRow>> POSITIONS = new EnumMap<>(PortfolioType.class);
    /**
     * Shared by every TypePortfolio of the same kind and guarded by the POSITIONS lock, like the
     * positions themselves.
     */
    private static final Map<PortfolioType, Set<Object>> POSITION_LISTENERS = new EnumMap<>(PortfolioType.class);

    private final PortfolioType type;

    TypePortfolio(PortfolioType type) {
        this.type = type;
    }

    /**
     * Counts the currency positions of the kind, not the contract rows kept in POSITIONS.
     */
    public int getRowCount() {
        return type.currencyPositionMap().size();
    }

    public void addListener(ChangeListener listener) {
        // A fresh wrapper is made on each call. It equals an earlier one for the same kind and the
        // same listener instance (see ChangeNotifier.equals).
        AccountCache.INSTANCE.addSubscriber(type, new ChangeNotifier(this, listener));
    }

    public void addPortfolioListener(ChangeListener listener) {
        addListener(listener);
    }

    /** The listener is told (PositionEvent) of each contract position of this kind, those held now first. */
    public void addPositionListener(ChangeListener listener) {
        List<PortfolioRow> held;
        synchronized (POSITIONS) {
            // The listener is registered and the held rows are copied under one lock. A position
            // arriving meanwhile is then either in the copy or told to the listener later, so none
            // is missed.
            POSITION_LISTENERS.computeIfAbsent(type, t -> new ListenerSet()).add(listener);
            held = new ArrayList<>(positionsOf(type).values());
        }
        // Called outside the lock, so a slow listener does not hold up positions arriving on other
        // threads.
        for (PortfolioRow row : held) {
            listener.stateChanged(new PositionEvent(this, row));
        }
    }

    /**
     * A contract position of this kind arrived: it replaces the one of its account and contract, and the
     * position listeners are told; the account manager knows whether the account holds any open position.
     */
    public void onPosition(PortfolioRow row) {
        List<Object> listeners;
        boolean open = false;
        synchronized (POSITIONS) {
            Map<String, PortfolioRow> held = positionsOf(type);
            // A row with the same key replaces the old one; the map keeps the order in which each
            // key first arrived.
            held.put(row.getKey(), row);
            // The account counts as open if any row, of any account, has a nonzero quantity. Rows
            // closed to zero stay kept but do not count.
            for (PortfolioRow position : held.values()) {
                open |= position.getQuantity() != 0;
            }
            // Copied so the listeners are called outside the lock, and a listener added meanwhile
            // does not disturb the loop.
            listeners = new ArrayList<>(POSITION_LISTENERS.computeIfAbsent(type, t -> new ListenerSet()));
        }
        // Only the broker's positions decide the account manager's flag; other kinds still store
        // rows and tell listeners.
        if (type == PortfolioType.IB) {
            ClientContext.getInstance().getAccountManager().setHasPositions(open);
        }
        for (Iterator<Object> iter = listeners.iterator(); iter.hasNext(); ) {
            ((ChangeListener) iter.next()).stateChanged(new PositionEvent(this, row));
        }
    }

    /** the positions of this kind, each as the amount of its contract */
    public java.util.Iterator<portfolio.core.PortfolioPosition> positionIterator() {
        List<portfolio.core.PortfolioPosition> positions = new ArrayList<>();
        for (PortfolioRow row : getPositions()) {
            // Rows without a contract have no conid and are skipped.
            if (row.getContract() != null) {
                positions.add(new portfolio.core.PortfolioPosition(row.getContract().getConid(), row.getQuantity()));
            }
        }
        return positions.iterator();
    }

    /** The contract positions of this kind, open and closed */
    public List<PortfolioRow> getPositions() {
        synchronized (POSITIONS) {
            // A copy, so callers may iterate while positions keep arriving.
            return new ArrayList<>(positionsOf(type).values());
        }
    }

    private static Map<String, PortfolioRow> positionsOf(PortfolioType type) {
        // Insertion order keeps the rows in the order they were first received.
        return POSITIONS.computeIfAbsent(type, t -> new LinkedHashMap<>());
    }

    /** Tells a change listener of each position and each end of a download */
    private static class ChangeNotifier implements PositionSubscriber {
        private final TypePortfolio source;
        private final ChangeListener listener;

        ChangeNotifier(TypePortfolio source, ChangeListener listener) {
            this.source = source;
            this.listener = listener;
        }

        /**
         * The position itself is not passed on; the listener only learns that something of this
         * kind changed.
         */
        public void onPosition(Position position) {
            listener.stateChanged(new ChangeEvent(source));
        }

        public void onEnd() {
            listener.stateChanged(new ChangeEvent(source));
        }

        /** a listener added again to the same kind of portfolio is told once */
        public boolean equals(Object other) {
            return other instanceof ChangeNotifier && ((ChangeNotifier) other).source.type == source.type
                    && ((ChangeNotifier) other).listener == listener;
        }

        public int hashCode() {
            // Consistent with equals: equal notifiers hold the same listener instance, so they
            // share its identity hash.
            return System.identityHashCode(listener);
        }
    }
}

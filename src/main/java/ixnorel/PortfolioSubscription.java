package ixnorel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import javax.swing.event.ChangeListener;

import jclient.ClientContext;

import portfolio.PortfolioChangeType;
import portfolio.PortfolioUpdateEvent;
import portfolio.core.PortfolioPosition;

/**
 * An API client's subscription to the positions of its account. Each cycle compares the session's
 * portfolio with what the client was last told: on the first, every position held goes out as a
 * snapshot; later, a position that is new or whose amount or market value changed is a modification,
 * which the listener takes. The changes it takes are sent to the client as portfolio values.
 */
class PortfolioSubscription {
    /** the time between two cycles */
    static final long PERIOD_MS = 1000;

    private final ClientConnection connection;
    private final String account;
    private final ChangeListener listener = new PortfolioChangeListener(this);
    /** by contract id: the amount and value the client was last told */
    private final Map<Integer, double[]> known = new HashMap<>();
    /**
     * Keyed by conid: several changes to one position within a cycle collapse to the latest, and
     * the linked map keeps the order of first change.
     */
    private final Map<Integer, PortfolioPosition> changes = new LinkedHashMap<>();
    private final Timer timer;
    private boolean started;
    private boolean stopped;

    PortfolioSubscription(ClientConnection connection, String account) {
        this.connection = connection;
        this.account = account;
        timer = new Timer("API portfolio " + account, true);
        // Scheduled once, not at a fixed rate; each later cycle is added by reschedule, PERIOD_MS
        // after the call.
        timer.schedule(new PeriodicTask(this), 0);
    }

    synchronized void stop() {
        // Set under the lock before the cancel, so a reschedule waiting on the lock sees it and
        // does not schedule on a cancelled timer, which would throw IllegalStateException.
        stopped = true;
        timer.cancel();
    }

    /** tells the listener of each position that is new or changed since the last cycle */
    void refresh() {
        List positions = ClientContext.getInstance().getPortfolio().getAllPositions();
        // Only the first cycle is a snapshot, and the flag is set before the loop runs.
        boolean snapshot = !started;
        started = true;
        for (Iterator it = positions.iterator(); it.hasNext();) {
            PortfolioPosition position = (PortfolioPosition) it.next();
            // Only amount and market value are compared; no other change to a position sends it
            // again.
            double[] now = {position.getPosition(), position.valueIn(null)};
            // put returns the previous pair, so one call both records the new state and yields the
            // old one.
            double[] before = known.put(position.getConid(), now);
            PortfolioChangeType type;
            if (before == null && snapshot) {
                type = PortfolioChangeType.s_ADD;
            } else if (before == null || before[0] != now[0] || before[1] != now[1]) {
                type = PortfolioChangeType.s_MODIFY;
            } else {
                continue;
            }
            listener.stateChanged(new PortfolioUpdateEvent(this, type, position, snapshot));
        }
    }

    /** sends the changes taken since the last cycle */
    void processEvents() {
        List<PortfolioPosition> pending;
        synchronized (this) {
            // Copied and cleared under the lock, then sent outside it, so handleChange is not held
            // up by slow sends; a change taken during the sends waits for the next cycle.
            pending = new ArrayList<>(changes.values());
            changes.clear();
        }
        for (PortfolioPosition position : pending) {
            connection.sendPortfolioValue(position, account);
        }
    }

    synchronized void reschedule() {
        if (!stopped) {
            timer.schedule(new PeriodicTask(this), PERIOD_MS);
        }
    }

    /** takes the change of the position; an account of null is the subscription's own */
    static void handleChange(PortfolioSubscription owner, String account, int key, PortfolioChangeType type, PortfolioPosition value) {
        synchronized (owner) {
            // A later change for the same key replaces the earlier one but keeps its place in the
            // order.
            owner.changes.put(key, value);
        }
    }
}

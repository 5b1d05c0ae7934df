package scanner.portfolio;

import java.util.Iterator;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.TablePage;

import jutils.DelayTimer;

import portfolio.PortfolioEvent;
import portfolio.core.PortfolioPosition;
import portfolio.core.Portfolio;
import portfolio.core.PositionFilter;

import scanner.Leg;

import trader.common.InstrumentList;

/**
 * Places the positions of a portfolio in two tables, a primary and a secondary side: each held
 * position its filter accepts is handed to updatePosition with its side, its legs and the index of
 * its row on that side (-1: none yet). The portfolio's changes place their positions again; once
 * they settle, the timer's task runs.
 */
public abstract class PortfolioScanner implements ChangeListener {
    private Portfolio portfolio;
    private PositionFilter filter;
    private boolean active;

    /** @param portfolio the portfolio scanned; null for the session's */
    protected PortfolioScanner(Portfolio portfolio) {
        this.portfolio = portfolio;
    }

    /** the timer restarted after each change, whose task shows the result */
    public abstract DelayTimer getTimer();

    protected abstract void onActivate();

    protected abstract void onDeactivate();

    /**
     * @param type the side found for the position
     * @param key the position's instrument
     * @param tickerUnits the instruments of its legs, null for a single contract
     * @param company the instrument the row shows
     * @param portfolioId the index of its row on the side, -1 when none
     */
    protected abstract void updatePosition(TableSide type, Instrument2 key, InstrumentList tickerUnits,
            Instrument2 company, int portfolioId);

    protected abstract void onPortfolioUpdate(PortfolioEvent portfolio);

    protected abstract int findRowIndex(Instrument2 key, int side);

    protected abstract boolean removeRow(Instrument2 key, int side);

    protected abstract TableSide defaultSide(Instrument2 key, int portfolioId);

    protected abstract void clearTables();

    protected abstract TablePage tableFor(int side);

    public void setActive(boolean active) {
        // A repeated call with the same state does nothing, so onActivate and onDeactivate run
        // only on a real change.
        if (this.active == active) {
            return;
        }
        this.active = active;
        if (active) {
            onActivate();
        } else {
            onDeactivate();
        }
    }

    public boolean isActive() {
        return active;
    }

    public void setPositionFilter(PositionFilter filter) {
        this.filter = filter;
    }

    public Portfolio getPortfolio() {
        // Resolved on first use and then kept, even if the session's portfolio changes later.
        if (portfolio == null) {
            portfolio = ClientContext.getInstance().getPortfolio();
        }
        return portfolio;
    }

    /** the scanner hears the portfolio's changes and places its positions */
    public void start() {
        // The listener is added before the first rescan, so a change after the rescan has read the
        // positions is still heard.
        getPortfolio().addPortfolioListener(this);
        rescan();
    }

    public void stop() {
        getPortfolio().removePortfolioListener(this);
        // The timer is stopped too, so a pending task does not run after the scanner stops.
        getTimer().stop();
    }

    /** the tables start again from the portfolio's positions */
    public void rescan() {
        // The tables are cleared first, so positions gone from the portfolio leave no rows behind.
        clearTables();
        for (Iterator it = getPortfolio().getAllPositions().iterator(); it.hasNext();) {
            place((PortfolioPosition) it.next());
        }
        getTimer().restart();
    }

    public void stateChanged(ChangeEvent event) {
        // Events that are not a PortfolioEvent are ignored, as is every change while inactive.
        if (!(event instanceof PortfolioEvent) || !active) {
            return;
        }
        PortfolioEvent change = (PortfolioEvent) event;
        onPortfolioUpdate(change);
        // A reset places every position again instead of one; rescan restarts the timer itself.
        if (change.getType() == PortfolioEvent.Type.RESET) {
            rescan();
            return;
        }
        // Only a real position is placed, but the timer is restarted either way.
        if (change.getPosition() != null && change.getPosition() != PortfolioPosition.NONE) {
            place(change.getPosition());
        }
        getTimer().restart();
    }

    /**
     * The instrument goes to the side given and leaves the other one; with no side it leaves
     * both and is not placed.
     */
    protected boolean placeInstrument(Instrument2 key, TableSide type) {
        // The row is removed from every side but the target one; with no side, from all of them.
        for (int i = 0; i < TableSide.values().length; i++) {
            if (type == null || i != type.index()) {
                removeRow(key, i);
            }
        }
        // False tells the caller that the instrument was not placed anywhere.
        return type != null;
    }

    /** the instrument's row leaves the side from for the side to (-1: for none) */
    protected void relocate(Instrument2 key, int from, int to) {
        int index = findRowIndex(key, from);
        // Nothing changes when the row is not on the from side or would stay on the same side.
        if (index < 0 || to == from) {
            return;
        }
        removeRow(key, from);
        if (to >= 0) {
            TableSide side = TableSide.of(to);
            // The legs are not kept: the row comes back as a single instrument with no row index.
            updatePosition(side, key, null, key, -1);
        }
    }

    private void place(PortfolioPosition position) {
        Instrument2 key = Instrument2.forConid(position.getConid());
        // Unknown conids and instruments the filter rejects are skipped, and their rows stay as
        // they are.
        if (key == null || (filter != null && !filter.accepts(key))) {
            return;
        }
        // A position no longer held leaves both sides.
        if (!PortfolioPosition.isHeld(position)) {
            placeInstrument(key, null);
            return;
        }
        InstrumentList legs = null;
        if (key.isCombo()) {
            legs = new InstrumentList();
            for (Iterator it = key.getLegs().iterator(); it.hasNext();) {
                Instrument2 leg = Instrument2.forConid(((Leg) it.next()).getConid());
                // Legs whose conid gives no instrument are left out, so the list may be shorter
                // than the combo's legs.
                if (leg != null) {
                    legs.add(leg);
                }
            }
        }
        // -1: the side is chosen with no row index known.
        TableSide side = defaultSide(key, -1);
        // the position's row kept on the secondary side, where a held row stays (-1: none there)
        updatePosition(side, key, legs, key, findRowIndex(key, TableSide.SECONDARY.index()));
    }
}

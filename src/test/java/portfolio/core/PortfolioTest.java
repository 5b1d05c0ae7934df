/*
 * Two tests of position bookkeeping. One drives a standalone portfolio through an add, a trade and
 * a zero size for conid 8314, then checks the three events and their old amounts. The other feeds
 * contract positions to the held portfolio of the PortfolioType constant and checks that the
 * session's portfolio follows.
 */
package portfolio.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jalrotor.PortfolioType;
import jalrotor.portfolio.PortfolioRow;
import jclient.ClientContext;
import jclient.Contract;
import portfolio.PortfolioChangeEvent;
import portfolio.PortfolioChangeType;
import portfolio.PortfolioEvent;

/**
 * The portfolio's position book: a new position is added, a trade changes its amount (the event
 * carries the amount before), and an amount of zero removes it; the session's book follows the
 * account's contract positions.
 */
class PortfolioTest {

    @Test
    void positionChangesReachTheListenersWithTheirOldAmounts() {
        Portfolio portfolio = new Portfolio(PortfolioType.IB);
        List<PortfolioChangeEvent> events = new ArrayList<>();
        portfolio.addPortfolioListener(e -> events.add((PortfolioChangeEvent) e));

        portfolio.updatePositionSize(8314, 100);
        // Trading 50 onto 100 returns the amount before, 100, and leaves 150.
        assertEquals(100.0, portfolio.applyTrade(new PortfolioPosition(8314, 50)), 1e-9);
        assertEquals(150.0, portfolio.getPositionValue(8314), 1e-9);
        assertTrue(portfolio.hasPosition(8314));
        // Size 0 removes the position, so the remove event's old amount is the 150 left by the
        // trade.
        portfolio.updatePositionSize(8314, 0);

        assertEquals(3, events.size());
        assertEquals(PortfolioChangeType.s_ADD, events.get(0).getChangeType());
        assertEquals(PortfolioChangeType.s_MODIFY, events.get(1).getChangeType());
        assertEquals(100.0, events.get(1).getOldAmount(), 1e-9);
        assertEquals(PortfolioChangeType.s_REMOVE, events.get(2).getChangeType());
        assertEquals(150.0, events.get(2).getOldAmount(), 1e-9);
        assertEquals(PortfolioEvent.Type.REMOVED, events.get(2).getType(), "as the portfolio's views read it");
        assertFalse(portfolio.hasPosition(8314));
        // getPosition still returns an entry after the removal, now marked realized.
        assertTrue(portfolio.getPosition(8314).isRealized());
    }

    @Test
    void theSessionPortfolioFollowsTheAccountsPositions() {
        Portfolio book = ClientContext.getInstance().getPortfolio();
        List<PortfolioChangeEvent> events = new ArrayList<>();
        book.addPortfolioListener(e -> events.add((PortfolioChangeEvent) e));
        Contract msft = new Contract(4711, "MSFT", "SMART", "USD", "STK", null);
        PortfolioRow held = new PortfolioRow("Ukim", msft, 40);
        // The second value, 201.5, is what getMarketPrice reads below.
        held.setValues(199.0, 201.5, 8060.0, 100.0);

        // as the account subscription hands a contract position to the held portfolio
        PortfolioType.IB.portfolio().onPosition(held);
        assertEquals(40.0, book.getPositionValue(4711), 1e-9);
        assertEquals(201.5, book.getPosition(4711).getMarketPrice(), 1e-9);
        // A zero-amount row for the same contract removes the position from the session book.
        PortfolioType.IB.portfolio().onPosition(new PortfolioRow("Ukim", msft, 0));

        assertFalse(book.hasPosition(4711));
        assertEquals(PortfolioEvent.Type.ADDED, events.get(0).getType());
        // Only the first and last events are checked, since other events may arrive between them.
        assertEquals(PortfolioEvent.Type.REMOVED, events.get(events.size() - 1).getType());
    }
}

package portfolio.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jalrotor.PortfolioType;
import portfolio.PortfolioChangeEvent;
import portfolio.PortfolioChangeEvent$EventType;

/**
 * The portfolio's position book: a new position is added, a trade changes its amount (the event
 * carries the amount before), and an amount of zero removes it; each change reaches the listeners.
 */
class PortfolioTest {

    @Test
    void positionChangesReachTheListenersWithTheirOldAmounts() {
        Portfolio portfolio = new Portfolio(PortfolioType.IB);
        List<PortfolioChangeEvent> events = new ArrayList<>();
        portfolio.addPortfolioListener(e -> events.add((PortfolioChangeEvent) e));

        portfolio.updatePositionSize(8314, 100);
        assertEquals(100.0, portfolio.applyTrade(new BuildFlags(8314, 50)), 1e-9);
        assertEquals(150.0, portfolio.getPositionValue(8314), 1e-9);
        assertTrue(portfolio.hasPosition(8314));
        portfolio.updatePositionSize(8314, 0);

        assertEquals(3, events.size());
        assertEquals(PortfolioChangeEvent$EventType.s_ADD, events.get(0).getType());
        assertEquals(PortfolioChangeEvent$EventType.s_MODIFY, events.get(1).getType());
        assertEquals(100.0, events.get(1).getOldAmount(), 1e-9);
        assertEquals(PortfolioChangeEvent$EventType.s_REMOVE, events.get(2).getType());
        assertEquals(150.0, events.get(2).getOldAmount(), 1e-9);
        assertFalse(portfolio.hasPosition(8314));
        assertTrue(portfolio.getPosition(8314).isRealized());
    }
}

/*
 * Loads a ledger holding a LedgerPosition for conid 880001 and a plain PortfolioPosition for
 * 880002, then applies a trade of 5 on 880001. applyTrade returns the amount before, 10, and the
 * position count is 2. The events for 880001 are an add and then a modify with old amount 10 and
 * new value 15.
 */
package portfolio.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import jfix.PositionLedger;
import portfolio.PortfolioChangeEvent;
import portfolio.PortfolioChangeType;
import portfolio.PositionChangeEvent;

/**
 * The away portfolio keeps one ledger position per conid: a later entry of the conid merges into
 * it, and the change event carries the value before; other positions go to the portfolio's book.
 */
class AwayPortfolioTest {

    @Test
    void ledgerEntriesOfAConidMergeIntoOnePosition() {
        AwayPortfolio away = new AwayPortfolio();
        List<PortfolioChangeEvent> events = new ArrayList<>();
        // Every event is cast to PortfolioChangeEvent, so an event of another type fails the test
        // with a ClassCastException.
        away.addPortfolioListener(e -> events.add((PortfolioChangeEvent) e));

        away.loadPositions(new PositionLedger(Arrays.asList(new LedgerPosition(880001, 10), new PortfolioPosition(880002, 7))));
        assertEquals(10.0, away.applyTrade(new LedgerPosition(880001, 5)), 1e-9);

        assertEquals(2, away.getPositionCount(), "the ledger conid, and the other entry of the loaded ledger in the book");
        List<PortfolioChangeEvent> ledgerEvents = new ArrayList<>();
        for (PortfolioChangeEvent e : events) {
            // Only position events for 880001 are kept, so events for 880002 leave the expected
            // count of two unchanged.
            if (e instanceof PositionChangeEvent && e.getPosition().getConid() == 880001) {
                ledgerEvents.add(e);
            }
        }
        assertEquals(2, ledgerEvents.size());
        assertEquals(PortfolioChangeType.s_ADD, ledgerEvents.get(0).getChangeType());
        assertEquals(PortfolioChangeType.s_MODIFY, ledgerEvents.get(1).getChangeType());
        assertEquals(10.0, ledgerEvents.get(1).getOldAmount(), 1e-9);
        assertEquals(15.0, ledgerEvents.get(1).getPosition().getValue(), 1e-9);
        assertTrue(away.hasPosition(880002));
    }
}

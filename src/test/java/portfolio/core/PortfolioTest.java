package portfolio.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jalrotor.PortfolioType;
import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
import jclient.ServerLogon;
import portfolio.PortfolioChangeEvent;
import portfolio.PortfolioChangeEvent$EventType;
import portfolio.PortfolioEvent;
import stubserver.StubServer;
import trader.order.OrderSource;

/**
 * The portfolio's position book: a new position is added, a trade changes its amount (the event
 * carries the amount before), and an amount of zero removes it; the session's book follows the
 * account's positions over the server stand-in.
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
        assertEquals(PortfolioChangeEvent$EventType.s_ADD, events.get(0).getChangeType());
        assertEquals(PortfolioChangeEvent$EventType.s_MODIFY, events.get(1).getChangeType());
        assertEquals(100.0, events.get(1).getOldAmount(), 1e-9);
        assertEquals(PortfolioChangeEvent$EventType.s_REMOVE, events.get(2).getChangeType());
        assertEquals(150.0, events.get(2).getOldAmount(), 1e-9);
        assertEquals(PortfolioEvent.Type.REMOVED, events.get(2).getType(), "as the portfolio's views read it");
        assertFalse(portfolio.hasPosition(8314));
        assertTrue(portfolio.getPosition(8314).isRealized());
    }

    @Test
    void theSessionPortfolioHoldsAFilledOrdersPosition() throws Exception {
        ServerLogon logon = new ServerLogon("kim");
        ClientContext context = ClientContext.getInstance();
        try {
            logon.connectAccount();
            Portfolio book = context.getPortfolio();
            List<PortfolioChangeEvent> events = new ArrayList<>();
            book.addPortfolioListener(e -> events.add((PortfolioChangeEvent) e));
            logon.login.getNode().getHandler().subscribeAccount(context);

            int conid = StubServer.contractId("MSFT");
            Cell buy = new Cell(new Contract(conid, "MSFT", "SMART", "USD", "STK", null));
            buy.setQuantity(40);
            context.getOrderManager().placeOrder(buy, OrderSource.USER);
            for (int i = 0; i < 100 && book.getPositionValue(conid) != 40; i++) {
                Thread.sleep(50);
            }
            assertEquals(40.0, book.getPositionValue(conid), 1e-9);
            assertEquals(StubServer.startingPrice("MSFT"), book.getPosition(conid).getMarketPrice(), 0.01);
            assertTrue(events.stream().anyMatch(e -> e.getChangeType() == PortfolioChangeEvent$EventType.s_ADD
                    && e.getPosition().getConid() == conid));
        } finally {
            logon.close();
        }
    }
}

/*
 * Runs account flows against a StubServer logon and checks what reaches AccountCache and the
 * portfolio. After connecting and subscribing the account, each test polls the cache, flushing the
 * Swing event queue between reads, until values appear. It then places a buy through the order
 * manager and waits for the cash to change. Finally it compares cash, market value and net
 * liquidation with StubServer's starting cash and prices. The option test does the same for a
 * three-contract buy from a looked-up chain.
 */
package jconnection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jalrotor.AccountValue;
import jalrotor.PortfolioType;
import jalrotor.Position;
import jalrotor.portfolio.PortfolioRow;
import jclient.Cell;
import jclient.ClientContext;
import jclient.ServerLogon;
import jclient.Contract;
import jsecdef.SecDef;
import stubserver.StubServer;
import trader.cm.AccountCache;
import trader.common.data.PositionSubscriber;
import trader.order.OrderSource;

/** Logs on to the server stand-in, subscribes to the account and reads its values and positions into the account cache, then again after a fill. */
class AccountSubscriptionTest {
    @Test
    void accountValuesAndPositionsReachTheAccountCache() throws Exception {
        ServerLogon logon = new ServerLogon("bob");
        ClientContext context = ClientContext.getInstance();
        // Holds up to ten positions, and add throws once it is full, so the subscriber is removed
        // in the finally.
        BlockingQueue<Position> notified = new ArrayBlockingQueue<>(10);
        PositionSubscriber subscriber = new PositionSubscriber() {
            public void onPosition(Position position) { notified.add(position); }
            public void onEnd() { }
        };
        try {
            logon.connectAccount();
            AccountCache.INSTANCE.addSubscriber(PortfolioType.IB, subscriber);
            // The subscriber is added before the account subscription starts, so it is in place
            // for the first positions.
            logon.login.getNode().getHandler().subscribeAccount(context);

            AccountValue netLiquidation = null;
            Position usd = null;
            // At most 100 rounds of 50 ms, about five seconds. The empty invokeAndWait lets the
            // Swing events queued before it run before the cache is read.
            for (int i = 0; i < 100 && (netLiquidation == null || usd == null); i++) {
                Thread.sleep(50);
                SwingUtilities.invokeAndWait(() -> { });
                netLiquidation = AccountCache.INSTANCE.getAccountValues().find("NetLiquidation");
                usd = AccountCache.INSTANCE.getPosition("USD");
            }
            assertNotNull(netLiquidation, "no account values");
            // The account name is the logon name with a U in front.
            assertEquals("Ubob", netLiquidation.spec().account());
            assertEquals(StubServer.STARTING_CASH, Double.parseDouble(AccountCache.INSTANCE.getAccountValues().find("TotalCashValue").value()));
            assertNotNull(usd, "no USD position");
            assertEquals(StubServer.STARTING_CASH, usd.getCashBalance());
            Position first = notified.poll(5, TimeUnit.SECONDS);
            assertNotNull(first, "the position subscriber was not told");
            assertEquals("USD", first.currency());

            Cell buy = new Cell(new Contract(8314, "IBM", "SMART", "USD", "STK", null));
            buy.setQuantity(100);
            context.getOrderManager().placeOrder(buy, OrderSource.USER);
            // 100 shares at StubServer's starting price; at 50 a share, that is 5,000.
            double cost = 100 * StubServer.startingPrice("IBM");
            // Stops at the first change of the USD cash balance, which is the sign that the fill
            // has reached the cache.
            for (int i = 0; i < 100 && AccountCache.INSTANCE.getPosition("USD").getCashBalance() == StubServer.STARTING_CASH; i++) {
                Thread.sleep(50);
                SwingUtilities.invokeAndWait(() -> { });
            }
            usd = AccountCache.INSTANCE.getPosition("USD");
            assertEquals(StubServer.STARTING_CASH - cost, usd.getCashBalance(), 0.01);
            assertEquals(cost, usd.getStockMarketValue(), 0.01);
            assertEquals(StubServer.STARTING_CASH - cost, Double.parseDouble(AccountCache.INSTANCE.getAccountValues().find("TotalCashValue").value()), 0.01);
            // Cash falls by the cost and stock value rises by the same amount, so net liquidation
            // stays at the starting cash: at 50 a share, 5,000 moves from one to the other.
            assertEquals(StubServer.STARTING_CASH, Double.parseDouble(AccountCache.INSTANCE.getAccountValues().find("NetLiquidation").value()), 0.01);
        } finally {
            AccountCache.INSTANCE.removeSubscriber(PortfolioType.IB, subscriber);
            logon.close();
        }
    }

    /** An option of a chain counts its multiplier (100) in the cash its fill moves and in its position's values. */
    @Test
    void optionFillAndPositionCountTheMultiplier() throws Exception {
        ServerLogon logon = new ServerLogon("optval");
        try {
            ClientContext context = logon.connectAccount();
            logon.login.getNode().getHandler().subscribeAccount(context);
            BlockingQueue<SecDef> chain = new ArrayBlockingQueue<>(1);
            // The callback hands over the chain response's first SecDef. Poll waits up to ten
            // seconds and gives null if none came.
            context.contractLookup().lookupChain("XYZ", (response, ctx, component) -> chain.add(response.getSecDefs().get(0)));
            SecDef option = chain.poll(10, TimeUnit.SECONDS);
            assertNotNull(option, "no chain");
            Cell buy = new Cell(new Contract(option.getConid(), "XYZ", "SMART", "USD", "OPT", null));
            buy.setQuantity(3);
            context.getOrderManager().placeOrder(buy, OrderSource.USER);
            PortfolioRow row = null;
            Position usd = null;
            for (long deadline = System.currentTimeMillis() + 10000; System.currentTimeMillis() < deadline
                    && (row == null || usd == null || Math.abs(StubServer.STARTING_CASH - 300 * buy.getFillPrice() - usd.getCashBalance()) > 2); ) {
                Thread.sleep(50);
                SwingUtilities.invokeAndWait(() -> { });
                row = PortfolioType.IB.portfolio().getPositions().stream()
                        .filter(p -> p.getContract().getConid() == option.getConid() && p.getQuantity() == 3).findFirst().orElse(null);
                usd = AccountCache.INSTANCE.getPosition("USD");
            }
            assertNotNull(row, "no position of the option");
            // 3 contracts times the multiplier of 100: a fill at 1.50 moves 450 of cash.
            assertEquals(StubServer.STARTING_CASH - 300 * buy.getFillPrice(), usd.getCashBalance(), 2, "the fill's cash, 3 x 100 x the fill price");
            assertEquals(100 * buy.getFillPrice(), row.getAverageCost(), 0.5, "a contract's cost");
            assertEquals(300 * row.getMarketPrice(), row.getMarketValue(), 2, "3 x 100 x the market price");
            // Unrealized P&L is the market value less the cost of all three contracts, each
            // costing 100 times its fill price.
            assertEquals(row.getMarketValue() - 3 * row.getAverageCost(), row.getUnrealizedPnl(), 0.02);
        } finally {
            logon.close();
            // the account's values leave the account cache, as at the end of a download
            SwingUtilities.invokeAndWait(() -> AccountCache.INSTANCE.getListener().onDownloadEnd(null));
        }
    }
}

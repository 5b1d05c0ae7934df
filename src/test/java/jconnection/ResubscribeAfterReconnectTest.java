/*
 * The test swaps the context's service routing for a fresh one for the same user. It starts market
 * data for IBM and waits for a price, then closes the first logon and opens a second. After
 * calling onReconnected, it checks that the last price moves again and the market data state is
 * not stale. The finally block stops the data and puts the previous routing back.
 */
package jconnection;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.MarketData;
import jclient.ServerLogon;
import obtator.jclient.login.LoginModel;

/** After the session logs on again, the market data of its instruments is asked for again and flows from the new connection. */
class ResubscribeAfterReconnectTest {
    @Test
    void marketDataFlowsAgainAfterReconnect() throws Exception {
        // Settings written during the test go to a new temporary directory.
        System.setProperty("settings.dir", Files.createTempDirectory("resubscribe").toString());
        ClientContext context = ClientContext.getInstance();
        ServiceRouting previous = context.getServiceRouting();
        ServiceRouting flags = new ServiceRouting(new LoginModel("rita"));
        context.setServiceRouting(flags);
        // A plain Object is the subscriber key, and the same object must be passed to stop.
        Object table = new Object();
        MarketData data = new Instrument2(8314, "IBM", "SMART", "USD", "STK", "").getMarketData();
        ServerLogon first = new ServerLogon("rita");
        ServerLogon second = null;
        try {
            first.connect();
            data.start(table, 100);
            // Double.MAX_VALUE is passed as the previous price, so the wait ends as soon as
            // getLastPrice returns any other value.
            double last = waitForLast(data, Double.MAX_VALUE);
            first.close();
            // Setting first to null stops the finally block from closing it again.
            first = null;
            second = new ServerLogon("rita");
            second.connect();
            flags.onReconnected(context.getAccountId());
            // The price is read again because it may have moved since the first wait.
            last = data.getLastPrice();
            assertNotEquals(last, waitForLast(data, last), "no market data after the reconnect");
            assertFalse(context.getMarketDataState().isStale());
        } finally {
            data.stop(table);
            context.setServiceRouting(previous);
            if (first != null) {
                first.close();
            }
            if (second != null) {
                second.close();
            }
        }
    }

    /**
     * The method polls every 50 ms, up to 100 times, while the price still equals previous. It
     * returns the current price even if it never changed, so the caller's assertion reports the
     * timeout.
     */
    private static double waitForLast(MarketData data, double previous) throws InterruptedException {
        for (int i = 0; i < 100 && data.getLastPrice() == previous; i++) {
            Thread.sleep(50);
        }
        return data.getLastPrice();
    }
}

/*
 * Drives an options DefinitionSelector through its whole lookup chain against a logged-on server:
 * symbol to stock definition, stock to expiry dates, expiry to strikes, and strike plus right to
 * an option definition. Each step completes later, so a Recorder listener pushes named events into
 * a blocking queue and await consumes them in order. Clearing the expiry at the end must drop the
 * current option definition.
 */
package trader.order.entry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.FlowLayout;
import java.util.Date;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import feature.roe.OrderEntryContext;
import feature.roe.RoeSettings;
import feature.roe.SpeedType;
import jclient.ServerLogon;
import jsecdef.SecDef;
import veldaren.overlay.OverlayHost;

/** An options order entry's selector resolves the symbol at the stand-in, then lists its expiries, an expiry's strikes, and finds the option of a strike and right. */
class DefinitionSelectorTest {
    /**
     * Filled by whatever thread calls the listener and drained by the test thread, which blocks on
     * it in await.
     */
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    @Test
    void pickingExpiryStrikeAndRightFindsTheOption() throws Exception {
        ServerLogon logon = new ServerLogon("dsel");
        try {
            logon.connect();
            RoeSettings settings = new RoeSettings();
            settings.setSpeedType(SpeedType.OPTIONS);
            DefinitionSelector selector = new DefinitionSelector(new OrderEntryContext(settings, null), new Recorder(),
                    new OverlayHost(new FlowLayout()));

            // The padded symbol checks that the surrounding spaces are trimmed before the lookup,
            // since the stock comes back as plain "IBM".
            selector.setSymbol(" IBM ", false);
            await("stock");
            assertEquals("IBM", selector.getStockDef().getSymbol());
            await("expiries");
            List expiries = selector.getExpiryDates();
            assertEquals(3, expiries.size(), "the chain's three monthly expiries");
            assertTrue(((Date) expiries.get(0)).before((Date) expiries.get(1)), "expiries rise");

            // Formats the second expiry with the selector's own date format, so matchesExpiry and
            // applySymbol get text in the form they expect.
            String expiry = selector.getDateFormat().format((Date) expiries.get(1));
            assertTrue(selector.matchesExpiry(expiry));
            selector.applySymbol(expiry, false);
            await("strikes");
            List strikes = selector.getStrikes();
            assertEquals(11, strikes.size(), "the strikes of the chosen expiry only");

            // Index 5 is the middle of the 11 strikes.
            Double strike = (Double) strikes.get(5);
            // The same character '1' comes back as the option's right, which the assertion below
            // names a call.
            selector.setPriceMode('1');
            selector.setCurrentPrice(strike);
            await("option");
            SecDef option = selector.getCurrentDef();
            assertTrue(option.getExpiry().startsWith(expiry));
            assertEquals(strike.doubleValue(), option.getStrike(), 1e-9);
            assertEquals('1', option.getRight(), "a call");
            // the expiry cleared: the option of the old expiry is no longer the order's definition
            selector.applySymbol("", false);
            assertNull(selector.getCurrentDef());
        } finally {
            logon.close();
        }
    }

    /**
     * Skips events other than the one awaited, so earlier or repeated notifications don't break
     * the sequence; each poll waits up to ten seconds, and a null from a timeout ends the loop and
     * fails the assertion.
     */
    private void await(String event) throws InterruptedException {
        String next;
        do {
            next = events.poll(10, TimeUnit.SECONDS);
        } while (next != null && !next.equals(event));
        assertEquals(event, next);
    }

    /**
     * Records only the four events the test waits on; requests and future updates are ignored.
     */
    private class Recorder implements DefinitionSelectorListener {
        public void onStockDefContentRequested() { }
        public void onStockDefContentUpdated() { events.add("stock"); }
        public void onOptionDefContentUpdated() { events.add("option"); }
        public void onFutureDefContentRequested() { }
        public void onFutureDefContentUpdated() { }
        public void onExpiryDatesUpdated() { events.add("expiries"); }
        public void onStrikesUpdated() { events.add("strikes"); }
    }
}

/*
 * Checks that the two type filters swap roles with the session's compact mode. In extended mode
 * the exchange filter takes the FXCONV cross and the cross filter the LOCALFX one. In compact mode
 * the exchange filter takes the LOCALFX cross, and the cross filter takes the FXCONV cross but not
 * a stock.
 */
package pelbetec.selection;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.Contract;

class CrossTypeFilterTest {

    @Test
    void extendedModeTellsExchangeCrossesFromLocalOnes() {
        OrderRecord exchangeCross = new OrderRecord(new Contract(12087792, "EUR", "FXCONV", "USD", "CASH", null), null, null);
        OrderRecord localCross = new OrderRecord(new Contract(12087793, "EUR", "LOCALFX", "USD", "CASH", null), null, null);
        OrderRecord stock = new OrderRecord(new Contract(265598, "AAPL", "SMART", "USD", "STK", null), null, null);
        ClientContext context = ClientContext.getInstance();
        // The mode is session-wide, so its prior value is kept and put back in finally for the
        // tests that follow.
        boolean compact = context.isCompactMode();
        try {
            context.setCompactMode(false);
            assertTrue(new ExchangeTypeFilter().accepts(exchangeCross));
            assertFalse(new ExchangeTypeFilter().accepts(localCross));
            assertFalse(new CrossTypeFilter().accepts(exchangeCross), "extended mode leaves exchange crosses out");
            assertTrue(new CrossTypeFilter().accepts(localCross));

            context.setCompactMode(true);
            assertTrue(new ExchangeTypeFilter().accepts(localCross));
            assertFalse(new ExchangeTypeFilter().accepts(exchangeCross));
            assertTrue(new CrossTypeFilter().accepts(exchangeCross), "any cross outside the extended mode");
            assertFalse(new CrossTypeFilter().accepts(stock));
        } finally {
            context.setCompactMode(compact);
        }
    }
}

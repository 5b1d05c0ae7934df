/*
 * The sellOrder helper builds a bond SELL order whose bid side has three levels: TOMS 99.5 x 200,
 * NBBO 99.6 x 300 and dealer 99.4 x 50. Order sizes of 100, 250 and 400 give STATE_1, STATE_2 and
 * STATE_3 respectively. The evaluator also reports the NBBO price, a tag and a price validator.
 * When the NBBO size is Double.MAX_VALUE, the TOMS size takes its place in the comparison.
 */
package feature.ctt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.Contract;
import jclient.MarketData;
import jclient.record.SnapshotMarketData;

/** A CTT order's size against the TOMS, NBBO and dealer sizes of its side gives the quote's state. */
class CTTQuoteEvaluatorTest {

    private static Cell sellOrder(int size, double price) {
        Cell cell = new Cell(new Contract(1001, "NYC 5 01/01/40", "TOMSBOND", "USD", "BOND", null));
        cell.setSell(true);
        cell.setQuantity(size);
        cell.setLimitPrice(price);
        MarketData md = cell.getMarketData();
        md.setAction("SELL");
        md.update(SnapshotMarketData.BID, 99.5);
        md.update(SnapshotMarketData.BID_SIZE, 200);
        md.update(SnapshotMarketData.NBBO_BID, 99.6);
        md.update(SnapshotMarketData.NBBO_BID_SIZE, 300);
        md.update(SnapshotMarketData.DEALER_BID, 99.4);
        md.update(SnapshotMarketData.DEALER_BID_SIZE, 50);
        return cell;
    }

    @Test
    void sizeAgainstTomsAndNbboGivesTheState() {
        // 100 fits within the TOMS size 200; 250 exceeds 200 but fits within the NBBO size 300;
        // 400 exceeds both.
        assertEquals(CTTState.STATE_1, new CTTQuoteEvaluator(sellOrder(100, 99.7)).getState());
        assertEquals(CTTState.STATE_2, new CTTQuoteEvaluator(sellOrder(250, 99.7)).getState());
        CTTQuoteEvaluator q = new CTTQuoteEvaluator(sellOrder(400, 99.7));
        assertEquals(CTTState.STATE_3, q.getState());
        // Prices are doubles, so they are compared with a tolerance of 1e-9.
        assertEquals(99.6, q.getNbboPrice(), 1e-9);
        assertEquals("NBBO", q.getTag());
        // a sell order takes prices at or above the NBBO bid
        assertTrue(q.getValidator().isValid(99.6));
        assertFalse(q.getValidator().isValid(99.5));
    }

    @Test
    void anNbboBidWithoutItsSizeComparesAgainstTheTomsSize() {
        Cell cell = sellOrder(250, 99.7);
        // Double.MAX_VALUE is the NBBO size that the test name calls missing; 250 now exceeds the
        // TOMS size 200 and gives STATE_3, where it gave STATE_2 against 300.
        cell.getMarketData().update(SnapshotMarketData.NBBO_BID_SIZE, Double.MAX_VALUE);
        CTTQuoteEvaluator q = new CTTQuoteEvaluator(cell);
        assertEquals(CTTState.STATE_3, q.getState());
        assertEquals(200, q.getNbboSize());
        assertEquals("TOMS", q.getTag());
        // The NBBO price stays 99.6 even though the size and the tag now come from TOMS.
        assertEquals(99.6, q.getNbboPrice(), 1e-9);
    }
}

package feature.integratedticket.marketdepth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jccp.MarketDataType;
import jclient.ClientContext;
import jclient.ServerLogon;
import jclient.Instrument2;
import jclient.MarketDataRequest;
import jclient.record.DataRecord;
import jcolumn.Layout;
import stubserver.StubServer;

/**
 * Logs on to the server stand-in and shows an instrument's requested deep book in a book side's
 * depth table: its depth feed asks the server for the levels, which reach the table's rows, best
 * first and around the contract's price; closing the table stops the depth.
 */
class DepthTableFeedTest {
    private ServerLogon logon;
    private final ClientContext context = ClientContext.getInstance();

    @BeforeEach
    void logOn() throws Exception {
        logon = new ServerLogon("bob");
        logon.connect();
    }

    @AfterEach
    void logOff() throws Exception {
        logon.close();
    }

    @Test
    void levelsOfTheRequestedBookReachTheBidTable() throws Exception {
        Instrument2 instrument = new Instrument2(8314, "IBM", "SMART", "USD", "STK", "");
        // Asks for 6 levels, which is why the loop below waits for 6 rows.
        instrument.setRequest(new MarketDataRequest(MarketDataType.DEEP, 6));
        DepthTable bids = new DepthTable(() -> instrument, Collections.<Instrument2>emptySet(), Collections.singleton(instrument),
                new DataRecord(), new DataRecord(), new Layout(), '2', false, null, null, null);
        // Constructing the table is enough to start the depth feed; no separate call is made.
        assertTrue(instrument.getDepthFeed().isActive(), "the depth is not requested");
        // Waits up to 100 × 50 ms = 5 s for the levels to arrive.
        for (int i = 0; i < 100 && bids.getRowCount() < 6; i++) {
            Thread.sleep(50);
        }
        // the rows are rebuilt on the event thread
        double[] levels = new double[6];
        // The rows are read on the event thread, where they are rebuilt.
        SwingUtilities.invokeAndWait(() -> {
            assertEquals(6, bids.getRowCount());
            for (int row = 0; row < 6; row++) {
                levels[row] = bids.getRow(row).getPrice();
            }
        });
        double price = StubServer.startingPrice("IBM");
        // MAX_VALUE lets the first row pass the strictly falling check.
        double previous = Double.MAX_VALUE;
        for (int row = 0; row < 6; row++) {
            // Each bid lies strictly below the row above it, below the starting price, and within
            // 1% of it: with a starting price of 100, every level falls in (99, 100).
            assertTrue(levels[row] < previous && levels[row] < price && levels[row] > price * 0.99, "bid level " + row + " at " + levels[row]);
            previous = levels[row];
        }
        bids.release();
        // release() must stop the feed that the constructor started.
        assertFalse(instrument.getDepthFeed().isActive(), "closing the table does not stop the depth");
    }
}

/*
 * Tests the scanner manager against a connection that is opened fresh before each test and closed
 * after it. The first request for parameters only starts the fetch, so the test polls until the
 * parameters are available. It then registers a scanner entry with a key and a version. It sends
 * the scan under an id for version 1 and then one for version 2, and expects only the second reply
 * to reach the entry. The reply must be ranked in order of its distance values.
 */
package scanner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.ServerLogon;
import rallero.MarketDataListener;

/**
 * Logs on to the server stand-in and asks the scanner manager for the market scanner's parameters,
 * which come back through the logon connection as the scan types, instruments and locations the
 * scanner offers; then subscribes a scan made from them, whose ranked contracts reach the scan's
 * entry under its id.
 */
class ScannerDataTest {
    private ServerLogon logon;
    /**
     * The context is the shared instance, so state such as cached scanner parameters carries over
     * between tests. Hence the clearParameters call below.
     */
    private final ClientContext context = ClientContext.getInstance();

    @BeforeEach
    void logOn() throws Exception {
        // Each test gets its own connection, which logOff closes.
        logon = new ServerLogon("bob");
        logon.connect();
    }

    @AfterEach
    void logOff() throws Exception {
        logon.close();
    }

    @Test
    void parametersAndScanResultsReachTheScanner() throws Exception {
        ScannerManager manager = context.getScannerManager();
        manager.clearParameters();
        MarketDataListener scanner = new MarketDataListener() { };
        // With the cache cleared, the first request returns EMPTY at once. The real parameters
        // arrive later over the connection.
        assertSame(ScanParameterResponse.EMPTY, manager.getParameters(scanner));
        ScanParameterResponse parameters = ScanParameterResponse.EMPTY;
        // Polls up to 100 times, 100 ms apart, and stops as soon as something other than EMPTY
        // comes back.
        for (int i = 0; i < 100 && parameters == ScanParameterResponse.EMPTY; i++) {
            Thread.sleep(100);
            parameters = manager.getParameters(scanner);
        }
        assertTrue(parameters.isAvailable(), "no parameters from the server");
        assertNotNull(parameters.getScanTypes().findByName("Top % Gainers"));
        assertEquals("STK", parameters.getInstruments().get(0).getType());
        // For "STK.US" with any delivery criteria, the location string must be exactly
        // "STK.US.MAJOR".
        assertEquals("STK.US.MAJOR", parameters.getLocationTree().getLocations("STK.US", DeliveryCriteria.ANY));

        BlockingQueue<ScanResponse> results = new ArrayBlockingQueue<>(10);
        // The entry's key is "SCANNER:1" at version 2. Scan ids add a version to that key, so only
        // replies to "SCANNER:1:2" should reach onScanResponse.
        ScannerEntry entry = new ScannerEntry() {
            public String getKey() { return "SCANNER:1"; }
            public int getVersion() { return 2; }
            public ScanOptions getOptions() { return null; }
            public MarketDataListener getListener() { return scanner; }
            public void setParameters(ScanParameterResponse p) { }
            public void onScanResponse(ScanResponse response) { results.add(response); }
            public boolean filtersDuplicates() { return true; }
            public void showMessage(String text) { }
            public void onSessionExit() { }
        };
        manager.registerEntry(entry);
        ScanSubscription scan = ScanSubscription.fromInstrument(parameters.getInstruments().get(0), "TOP_PERC_GAIN",
                new Filter(), parameters.getLocationTree(), true, false, false);
        // Limits the reply to three contracts, which the size assertion checks.
        scan.setMaxItems(3);
        scan.setId("SCANNER:1:1");
        assertTrue(context.send(scan, scanner));
        // Waits a full second to make sure no reply to the version 1 id arrives at the entry.
        assertNull(results.poll(1, TimeUnit.SECONDS), "a result of another version of the scan reached it");
        scan.setId("SCANNER:1:2");
        assertTrue(context.send(scan, scanner));
        ScanResponse response = results.poll(10, TimeUnit.SECONDS);
        assertNotNull(response, "no scan results");
        assertEquals(3, response.getContracts().size());
        // Starting from Double.MAX_VALUE, each contract's distance must be no larger than the
        // previous one, so the list is in descending order.
        double previous = Double.MAX_VALUE;
        for (Object c : response.getContracts()) {
            double change = Double.parseDouble(((Contract) c).getDistance());
            assertTrue(change <= previous, "not ranked by their gain");
            previous = change;
        }
        // Unregistering the entry keeps it from receiving replies after this test ends.
        manager.unregisterEntry(entry);
    }
}

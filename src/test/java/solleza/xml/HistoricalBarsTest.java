/*
 * Logs on before each test; afterwards it unregisters the processor under client name chart1 and
 * closes the logon. The test registers an anonymous processor whose only active hook puts result
 * sets on a queue. It sends one query for five-minute bars over one day, with a request id
 * carrying that name, and waits up to ten seconds for the reply. The bars are then checked one by
 * one for shape, spacing and continuity.
 */
package solleza.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.ServerLogon;
import solleza.QueryProcessor;
import solleza.QueryType;
import stubserver.StubServer;

/**
 * Logs on to the server stand-in and asks it for a day of five minute bars as a chart does: the
 * query goes out as XML (35=W, 6118) and the reply comes back through the connection to the
 * response processor, which hands the parsed bars to the processor the request id names.
 */
class HistoricalBarsTest {
    private ServerLogon logon;
    /**
     * Shared singleton context, so the processor registered on it here is removed again in logOff.
     */
    private final ClientContext context = ClientContext.getInstance();

    @BeforeEach
    void logOn() throws Exception {
        logon = new ServerLogon("bob");
        logon.connect();
    }

    @AfterEach
    void logOff() throws Exception {
        context.getQueryProcessors().unregister("chart1");
        logon.close();
    }

    @Test
    void barsOfTheQueryReachItsProcessor() throws Exception {
        BlockingQueue<ResultSet> results = new ArrayBlockingQueue<>(10);
        context.getQueryProcessors().register("chart1", new QueryProcessor() {
            public int getSessionId() { return 7; }
            public QueryType getType() { return QueryType.HISTORICAL; }
            public void onTickerId(RequestId queryId, ResultSetTickerId tickerId) { }
            public void onResultSet(RequestId queryId, ResultSet resultSet) { results.add(resultSet); }
            public void handleError(RequestId queryId, QueryError error) { }
            public void onError(RequestId queryId, QueryError error) { }
        });
        Query query = new Query();
        // withClientName puts chart1 into the request id; that is the name the processor was
        // registered under.
        query.setId(new RequestId("BARS", "8314", 7).withClientName("chart1").toString());
        query.setSymbol("IBM");
        query.setConid("8314");
        query.setBarSize("5 mins");
        query.setBarSeconds(300);
        query.setDuration("1 d");
        assertTrue(context.sendQuery(query, null));

        // poll returns null after ten seconds without a reply, and assertInstanceOf then fails.
        ResultSet result = results.poll(10, TimeUnit.SECONDS);
        assertInstanceOf(ResultSetBar.class, result);
        assertTrue(result.isComplete());
        assertEquals(query.getId(), result.getQueryId());
        Events bars = result.getEvents();
        // 288 bars: 24 hours of 12 five-minute bars each.
        assertEquals(24 * 12, bars.size());
        for (int i = 0; i < bars.size(); i++) {
            Bar bar = (Bar) bars.get(i);
            assertTrue(bar.getHighValue() >= Math.max(bar.getOpenValue(), bar.getCloseValue()), bar.toString());
            assertTrue(bar.getLowValue() <= Math.min(bar.getOpenValue(), bar.getCloseValue()), bar.toString());
            assertEquals(300_000, bar.getEndMillis() - bar.getStartMillis());
            if (i > 0) {
                // Consecutive bars abut with no gap, and each opens within 0.01 of the previous
                // bar's close.
                assertEquals(bars.get(i - 1).getStartMillis() + 300_000, bar.getStartMillis());
                assertEquals(((Bar) bars.get(i - 1)).getCloseValue(), bar.getOpenValue(), 0.01);
            }
        }
        // The last close lands within 0.01 of the symbol's starting price in StubServer.
        assertEquals(StubServer.startingPrice("IBM"), ((Bar) bars.get(bars.size() - 1)).getCloseValue(), 0.01);
    }
}

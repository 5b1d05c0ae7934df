package ixnorel;

import static ixnorel.ApiClient.readField;
import static ixnorel.ApiClient.send;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.ClientContext;

import jfix.FixOrderState;

/**
 * An API client places a stock order worked by an algorithm: the order goes to the server marked as
 * the algorithm's, carrying its strategy name and parameters, and with the limit its version 11
 * request gave, and the client (of id 0) is told of it as an open order, then with its status; an order of no valid action is refused with error 400, which names it.
 */
class AlgoOrderTest {
    @Test
    void clientsAlgoOrderIsPlacedWithItsLimit() throws Exception {
        ClientContext context = ClientContext.getInstance();
        Cell placed = null;
        try (ApiClient.Session api = ApiClient.Session.open("apialgoorder", 45, 0)) {
            OutputStream out = api.out;
            InputStream in = api.in;
            send(out, ApiServer.ALGO_EXCHANGES, 1, 41, 0, "IBM", "STK", "SMART", "USD", "");
            assertEquals("59", readField(in));
            readField(in);
            readField(in);
            int conid = Integer.parseInt(readField(in));
            readField(in);
            readField(in);

            // an action that is neither BUY nor SELL: error 400 names it after its text
            send(out, ApiServer.ALGO_ORDER, 11, 43, conid, "HOLD", 100, "LMT", 150, 5, "TWAP", 0, 0);
            assertEquals("4", readField(in));
            readField(in);
            assertEquals("43", readField(in));
            assertEquals("400", readField(in));
            assertEquals("The algorithmic order is not valid:action HOLD", readField(in));

            // version 11, id 42, conid, BUY 100 LMT at 150, limit 5, TWAP by the server, one parameter
            send(out, ApiServer.ALGO_ORDER, 11, 42, conid, "BUY", 100, "LMT", 150, 5, "TWAP", 0, 1, "startTime", "09:30");
            for (int i = 0; i < 300 && (placed == null || placed.getState() == FixOrderState.PENDING); i++) {
                Thread.sleep(100);
                for (Cell cell : context.getOrderMonitor().getCells()) {
                    if (cell.isManaged() && cell.getInstrument() != null && cell.getInstrument().getConid() == conid) {
                        placed = cell;
                    }
                }
            }
            assertTrue(placed != null, "no algo order placed");
            assertEquals(5, placed.limitValue());
            assertEquals("TWAP", placed.getAlgo().getStrategy());
            assertEquals(java.util.Map.of("startTime", "09:30"), placed.getAlgo().getParams());
            assertEquals(150.0, placed.getLimitPrice());
            assertTrue(placed.getState() != FixOrderState.PENDING, "the server did not take the order");
            assertEquals("5", readField(in));
            readField(in);
            readField(in);
            assertEquals(Integer.toString(conid), readField(in));
            assertEquals("IBM", readField(in));
            for (int i = 0; i < 8; i++) {
                readField(in);
            }
            assertEquals("3", readField(in));
        } finally {
            if (placed != null) {
                context.getOrderMonitor().remove(placed);
            }
        }
    }
}

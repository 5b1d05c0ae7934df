package ixnorel;

import static ixnorel.ApiClient.readField;
import static ixnorel.ApiClient.send;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;

import org.junit.jupiter.api.Test;

import stubserver.StubServer;

/**
 * An API client asks for a stock's top market data: the contract is resolved at the stand-in, and the
 * quotes it streams reach the client as price ticks under the ticker id; the same ticker id again is refused; a snapshot ends once its ticks came.
 */
class TopMarketDataRequestTest {
    /** version 9, the ticker id, no conid, symbol, type, no expiry, strike, right, multiplier, display symbol, exchange,
     * currency, no local symbol, no underlying, no generic ticks, the snapshot flag */
    private static void requestTop(OutputStream out, int tickerId, String symbol, int snapshot) throws Exception {
        // The request has version 9, and the last field is the snapshot flag, 0 or 1.
        send(out, ApiServer.TOP_MARKET_DATA, 9, tickerId, 0, symbol, "STK", "", 0, "", "", "", "SMART", "USD", "", 0, "", snapshot);
    }

    /** the fields of the next message of the type, those of other types skipped */
    private static String[] next(InputStream in, String type) throws Exception {
        while (true) {
            String id = readField(in);
            // This is the number of fields after the type for each message type expected here. A
            // wrong count would misalign every later read, so unlisted types fail.
            int count = id.equals("1") ? 5 : id.equals("2") ? 4 : id.equals("4") ? 4 : id.equals("61") ? 11 : id.equals("58") ? 3 : id.equals("57") ? 2 : -1;
            assertTrue(count > 0, "unexpected message " + id);
            String[] fields = new String[count];
            for (int i = 0; i < count; i++) {
                fields[i] = readField(in);
            }
            if (id.equals(type)) {
                return fields;
            }
        }
    }

    @Test
    void clientGetsTheStandInsQuotesADuplicateTickerIsRefusedAndASnapshotEnds() throws Exception {
        try (ApiClient.Session api = ApiClient.Session.open("apitop", 45, 9)) {
            OutputStream out = api.out;
            InputStream in = api.in;
            requestTop(out, 41, "orcl", 0);
            String[] bid;
            // Only tick type 1 is taken. Other price ticks of the ticker are skipped.
            do {
                bid = next(in, "1");
            } while (!bid[2].equals("1"));
            // A price tick carries version 2, then the ticker id, tick type and price.
            assertEquals("2", bid[0]);
            assertEquals("41", bid[1]);
            double price = Double.parseDouble(bid[3]);
            assertEquals(StubServer.startingPrice("ORCL"), price, StubServer.startingPrice("ORCL") / 10);

            // Ticker 41 is still streaming, so reusing it must be refused with error 102.
            requestTop(out, 41, "orcl", 0);
            String[] error = next(in, "4");
            assertEquals("41", error[1]);
            assertEquals("102", error[2]);

            // a snapshot ends once the quote's ticks all came
            requestTop(out, 42, "orcl", 1);
            // Message 57 ends the snapshot for ticker 42.
            assertEquals("42", next(in, "57")[1]);
        }
    }
}

package ixnorel;

import static ixnorel.ApiClient.send;
import static ixnorel.ApiClient.readField;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;

import org.junit.jupiter.api.Test;

import stubserver.StubServer;

/** An API client asks for a stock's live bars of its trades by symbol: the contract is resolved at the stand-in and its moving prices come back as five-second bars. */
class MarketDataRequestTest {
    @Test
    void clientGetsBarsOfTheStandInsPrices() throws Exception {
        try (ApiClient.Session api = ApiClient.Session.open("apibars", 45, 8)) {
            OutputStream out = api.out;
            InputStream in = api.in;
            // version 1, request id 21, symbol, type, no expiry, strike, right or multiplier, exchange,
            // no primary exchange, currency, no local symbol, bar size 5, trades, all hours
            send(out, ApiServer.REAL_TIME_BARS, 1, 21, "csco", "STK", "", 0, "", "", "SMART", "", "USD", "", 5, "TRADES", 0);
            // The bar message carries version 3 and the request id.
            assertEquals(Integer.toString(ClientConnection.REAL_TIME_BARS), readField(in));
            assertEquals("3", readField(in));
            assertEquals("21", readField(in));
            long start = Long.parseLong(readField(in));
            // A bar's start is a multiple of 5, the bar size asked for.
            assertEquals(0, start % 5);
            double open = Double.parseDouble(readField(in));
            double high = Double.parseDouble(readField(in));
            double low = Double.parseDouble(readField(in));
            double close = Double.parseDouble(readField(in));
            // The close must be within 10% of the starting price. A start of 50 allows 45 to 55.
            assertEquals(StubServer.startingPrice("CSCO"), close, StubServer.startingPrice("CSCO") / 10);
            // The high and low must bound the open and close.
            assertTrue(low <= Math.min(open, close) && high >= Math.max(open, close), open + " " + high + " " + low + " " + close);
        }
    }

    @Test
    void secondRequestOfTheSameBarsIsRefusedWhileTheFirstRuns() throws Exception {
        try (ApiClient.Session api = ApiClient.Session.open("apibars2", 45, 9)) {
            OutputStream out = api.out;
            InputStream in = api.in;
            // This uses the same contract, bar size and MIDPOINT data as the second request, which
            // differs only in its id.
            send(out, ApiServer.REAL_TIME_BARS, 1, 31, "orcl", "STK", "", 0, "", "", "SMART", "", "USD", "", 5, "MIDPOINT", 0);
            assertEquals(Integer.toString(ClientConnection.REAL_TIME_BARS), readField(in));
            send(out, ApiServer.REAL_TIME_BARS, 1, 32, "orcl", "STK", "", 0, "", "", "SMART", "", "USD", "", 5, "MIDPOINT", 0);
            // past the first request's bars: the error (4, version 2) of the second's id
            String previous = "";
            // The deadline is only checked after each field arrives.
            long deadline = System.currentTimeMillis() + 20000;
            // A third field is read only after "4" then "2". If it is not 32 it is lost, and
            // scanning resumes with the next field.
            for (String field = readField(in); !(previous.equals("4") && field.equals("2") && readField(in).equals("32")); field = readField(in)) {
                assertTrue(System.currentTimeMillis() < deadline, "no refusal of the second request");
                previous = field;
            }
            // The second request is refused with error 456.
            assertEquals("456", readField(in));
        }
    }
}

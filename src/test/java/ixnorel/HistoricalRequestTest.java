package ixnorel;

import static ixnorel.ApiClient.send;
import static ixnorel.ApiClient.readField;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stubserver.StubServer;

/** An API client asks for a stock's historical bars: the contract is resolved at the stand-in and its historical query's bars come back. */
class HistoricalRequestTest {
    private ApiClient.Session api;
    private OutputStream out;
    private InputStream in;

    @BeforeEach
    void connectClient() throws Exception {
        // Each test gets its own session, closed after it.
        api = ApiClient.Session.open("apihist", 45, 9);
        out = api.out;
        in = api.in;
    }

    @AfterEach
    void disconnect() throws Exception {
        api.close();
    }

    /** version 4, request id 31, no prefix, type, symbol, strike, no right or expiry, exchange, currency, no country or trading class, not expired, ending now, bar size, duration, all hours, trades, epoch dates */
    private void requestBars(String end, String barSize, String duration) throws Exception {
        // An empty end asks for bars up to now; format 2 gives the times as epoch seconds.
        send(out, ApiServer.HISTORICAL_DATA, 4, 31, "", "STK", "IBM", 0, "", "", "SMART", "USD", "", "", 0, end, barSize, duration, 0, "TRADES", 2);
    }

    @Test
    void clientGetsADayOfFiveMinuteBars() throws Exception {
        // Truncated to the hour, then one hour back, so the day of bars is wholly past: 10:47:12
        // gives 10:00:00, then 09:00:00 GMT.
        long endSeconds = System.currentTimeMillis() / 1000 / 3600 * 3600 - 3600;
        // The end is sent as yyyyMMdd HH:mm:ss followed by the zone, always GMT.
        java.text.SimpleDateFormat endFormat = new java.text.SimpleDateFormat("yyyyMMdd HH:mm:ss z");
        endFormat.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
        requestBars(endFormat.format(new java.util.Date(endSeconds * 1000)), "5 mins", "1 d");
        assertEquals(Integer.toString(ClientConnection.HISTORICAL_DATA), readField(in));
        assertEquals("3", readField(in));
        assertEquals("31", readField(in));
        long start = Long.parseLong(readField(in));
        long end = Long.parseLong(readField(in));
        assertEquals(endSeconds, end);
        // One day is 86400 s.
        assertEquals(24 * 60 * 60, end - start);
        int count = Integer.parseInt(readField(in));
        // A day in five-minute bars is 24 × 12 = 288.
        assertEquals(24 * 12, count);
        long previous = 0;
        double close = 0;
        for (int i = 0; i < count; i++) {
            long time = Long.parseLong(readField(in));
            double open = Double.parseDouble(readField(in));
            double high = Double.parseDouble(readField(in));
            double low = Double.parseDouble(readField(in));
            close = Double.parseDouble(readField(in));
            // The four fields after the close are not checked.
            readField(in);
            readField(in);
            readField(in);
            readField(in);
            assertTrue(low <= Math.min(open, close) && high >= Math.max(open, close), open + " " + high + " " + low + " " + close);
            // The first bar starts at the start time, and each later one 300 s after the one
            // before.
            assertEquals(previous == 0 ? start : previous + 300, time);
            previous = time;
        }
        assertEquals(StubServer.startingPrice("IBM"), close, StubServer.startingPrice("IBM") / 10);
    }

    /** a version 2 client gives the duration in seconds and gets bars of the size picked for it: an hour in five second bars */
    @Test
    void olderClientGetsBarsSizedToItsDuration() throws Exception {
        // Version 2 has no bar size field; the duration "3600" is given in seconds.
        send(out, ApiServer.HISTORICAL_DATA, 2, 32, "", "STK", "IBM", 0, "", "", "SMART", "USD", "", "", "3600", 0, "TRADES", 2);
        assertEquals(Integer.toString(ClientConnection.HISTORICAL_DATA), readField(in));
        readField(in);
        assertEquals("32", readField(in));
        long start = Long.parseLong(readField(in));
        // 3600 / 5 = 720 bars.
        assertEquals(3600, Long.parseLong(readField(in)) - start);
        int count = Integer.parseInt(readField(in));
        // the server's bars end at the last whole five seconds, so the hour may hold one bar less
        assertTrue(count == 720 || count == 719, "bars: " + count);
    }

    /** a combo's request names its legs (contract id, ratio, action, price offset) after its fields; the combo is resolved and its bars come back */
    @Test
    void comboGetsBars() throws Exception {
        // Leg count 2, then each leg's contract id, ratio, action and an empty price offset.
        send(out, ApiServer.HISTORICAL_DATA, 4, 33, "", "BAG", "IBM", 0, "", "", "SMART", "USD", "", "", 0, "", "1 hour", "2 d", 0, "TRADES", 2,
                2, 8314, 1, "BUY", "", 8315, 1, "SELL", "");
        assertEquals(Integer.toString(ClientConnection.HISTORICAL_DATA), readField(in));
        readField(in);
        assertEquals("33", readField(in));
        readField(in);
        readField(in);
        int count = Integer.parseInt(readField(in));
        // Two days of hourly bars make 48, or one fewer.
        assertTrue(count == 48 || count == 47, "bars: " + count);
    }

    /** a bar size that is none of the legal ones is refused with them listed; a duration over a year, with the backfill limit */
    @Test
    void refusedRequestsGetTheirReason() throws Exception {
        requestBars("", "7 mins", "1 d");
        // Message 4, version 2, is the error for request 31; its code is not checked.
        assertEquals("4", readField(in));
        assertEquals("2", readField(in));
        assertEquals("31", readField(in));
        readField(in);
        assertTrue(readField(in).contains("Legal ones are: 1 secs, 5 secs"));

        // Request id 31 is used again after the refusal.
        requestBars("", "1 day", "2 y");
        assertEquals("4", readField(in));
        assertEquals("2", readField(in));
        assertEquals("31", readField(in));
        readField(in);
        assertTrue(readField(in).contains("Max API Backfill Years=1"));
    }
}

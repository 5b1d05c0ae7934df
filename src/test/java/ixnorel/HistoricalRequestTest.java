package ixnorel;

import static ixnorel.ApiClient.send;
import static ixnorel.ApiClient.connect;
import static ixnorel.ApiClient.readField;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.ServerLogon;
import stubserver.StubServer;

/** An API client asks for a day of a stock's five minute bars: the contract is resolved at the stand-in and its historical query's bars come back. */
class HistoricalRequestTest {
    @Test
    void clientGetsADayOfFiveMinuteBars() throws Exception {
        ServerLogon logon = new ServerLogon("apihist");
        ClientContext context = ClientContext.getInstance();
        try (ServerSocket probe = new ServerSocket(0)) {
            System.setProperty("api.port", Integer.toString(probe.getLocalPort()));
        }
        ApiServer server = context.getApiServer();
        try {
            logon.connect();
            server.start();
            Socket client = connect(context.getApiPort());
            client.setSoTimeout(30000);
            OutputStream out = client.getOutputStream();
            InputStream in = client.getInputStream();
            out.write("45\0".getBytes(StandardCharsets.US_ASCII));
            readField(in);
            readField(in);
            out.write("9\0".getBytes(StandardCharsets.US_ASCII));

            // version 4, request id 31, no prefix, type, symbol, strike, no right or expiry, exchange, currency,
            // no country or trading class, not expired, ending now, bar size, duration, all hours, trades, epoch dates
            send(out, ApiServer.HISTORICAL_DATA, 4, 31, "", "STK", "IBM", 0, "", "", "SMART", "USD", "", "", 0, "", "5 mins", "1 d", 0, "TRADES", 2);
            assertEquals(Integer.toString(ClientConnection.HISTORICAL_DATA), readField(in));
            assertEquals("3", readField(in));
            assertEquals("31", readField(in));
            long start = Long.parseLong(readField(in));
            long end = Long.parseLong(readField(in));
            assertEquals(24 * 60 * 60, end - start);
            int count = Integer.parseInt(readField(in));
            // the server's bars end at the last whole five minutes, so the day may hold one bar less
            assertTrue(count == 24 * 12 || count == 24 * 12 - 1, "bars: " + count);
            long previous = 0;
            double close = 0;
            for (int i = 0; i < count; i++) {
                long time = Long.parseLong(readField(in));
                double open = Double.parseDouble(readField(in));
                double high = Double.parseDouble(readField(in));
                double low = Double.parseDouble(readField(in));
                close = Double.parseDouble(readField(in));
                readField(in);
                readField(in);
                readField(in);
                readField(in);
                assertTrue(low <= Math.min(open, close) && high >= Math.max(open, close), open + " " + high + " " + low + " " + close);
                assertTrue(previous == 0 || time - previous == 300, previous + " " + time);
                previous = time;
            }
            assertEquals(StubServer.startingPrice("IBM"), close, StubServer.startingPrice("IBM") / 10);
            client.close();
        } finally {
            server.stop();
            logon.close();
        }
    }
}

package ixnorel;

import static ixnorel.ApiClient.readField;
import static ixnorel.ApiClient.send;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;

import org.junit.jupiter.api.Test;

/** An API client asks where algorithms may route a stock's orders: the stand-in's stock resolves and its algo exchanges come back. */
class AlgoExchangesRequestTest {
    @Test
    void clientGetsTheStocksAlgoExchanges() throws Exception {
        try (ApiClient.Session api = ApiClient.Session.open("apialgo", 45, 9)) {
            OutputStream out = api.out;
            InputStream in = api.in;
            // version 1, request id 32, no conid, symbol, type, exchange, currency, no local symbol
            send(out, ApiServer.ALGO_EXCHANGES, 1, 32, 0, "IBM", "STK", "SMART", "USD", "");
            // Message 59, version 1, answering request 32.
            assertEquals("59", readField(in));
            assertEquals("1", readField(in));
            assertEquals("32", readField(in));
            assertTrue(Integer.parseInt(readField(in)) > 0);
            assertEquals("IBM", readField(in));
            String exchanges = readField(in);
            assertTrue(exchanges.startsWith("SMART"), exchanges);
        }
    }
}

package ixnorel;

import static ixnorel.ApiClient.send;
import static ixnorel.ApiClient.readField;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;

import org.junit.jupiter.api.Test;

import stubserver.StubServer;

/** An API client asks for a stock's market depth by symbol: the contract is resolved at the stand-in and its book comes back as inserted rows. */
class MarketDepthRequestTest {
    @Test
    void clientGetsTheStandInsDepthLevels() throws Exception {
        try (ApiClient.Session api = ApiClient.Session.open("apidepth", 45, 9)) {
            OutputStream out = api.out;
            InputStream in = api.in;
            // version 3, request id 31, symbol, type, no expiry, strike, right, multiplier, exchange, currency,
            // no local symbol, 5 rows
            send(out, ApiServer.MARKET_DEPTH, 3, 31, "csco", "STK", "", 0, "", "", "SMART", "USD", "", 5);
            // A depth message has type 12 and version 1, followed by the request id.
            assertEquals("12", readField(in));
            assertEquals("1", readField(in));
            assertEquals("31", readField(in));
            int level = Integer.parseInt(readField(in));
            // The 0 marks an inserted row.
            assertEquals("0", readField(in));
            int side = Integer.parseInt(readField(in));
            double price = Double.parseDouble(readField(in));
            int size = Integer.parseInt(readField(in));
            // The level must fall within the five rows asked for, and the side must be 0 or 1.
            assertTrue(level >= 0 && level < 5 && (side == 0 || side == 1) && size > 0, level + " " + side + " " + size);
            // The price must be within 10% of the starting price.
            assertEquals(StubServer.startingPrice("CSCO"), price, StubServer.startingPrice("CSCO") / 10);
        }
    }
}

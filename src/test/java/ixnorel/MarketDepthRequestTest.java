package ixnorel;

import static ixnorel.ApiClient.send;
import static ixnorel.ApiClient.readField;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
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
            // A depth row opens with type 12, then "1" and the request id; answer() reads its
            // seven fields after the type.
            assertEquals("12", readField(in));
            assertEquals("1", readField(in));
            assertEquals("31", readField(in));
            int level = Integer.parseInt(readField(in));
            // The field after the level must be 0; the class comment says the book comes back as
            // inserted rows.
            assertEquals("0", readField(in));
            int side = Integer.parseInt(readField(in));
            double price = Double.parseDouble(readField(in));
            int size = Integer.parseInt(readField(in));
            // Five rows were asked for, so the level is 0 to 4, and the side is 0 or 1.
            assertTrue(level >= 0 && level < 5 && (side == 0 || side == 1) && size > 0, level + " " + side + " " + size);
            // The symbol went out lower-case, yet the price must lie within a tenth of CSCO's
            // starting price.
            assertEquals(StubServer.startingPrice("CSCO"), price, StubServer.startingPrice("CSCO") / 10);
        }
    }

    /** A request refused for want of a free depth line leaves its id free: asked again, it is not refused as a duplicate id. */
    @Test
    void anIdRefusedForWantOfADepthLineMayAskAgain() throws Exception {
        try (ApiClient.Session api = ApiClient.Session.open("apidepth", 45, 9)) {
            String[] symbols = {"csco", "orcl", "ibm", "msft", "aapl"};
            int refused = -1;
            // Ids 41 to 45, one per symbol; the loop stops at the first request answered with 309.
            for (int i = 0; i < symbols.length && refused < 0; i++) {
                send(api.out, ApiServer.MARKET_DEPTH, 3, 41 + i, symbols[i], "STK", "", 0, "", "", "SMART", "USD", "", 5);
                refused = answer(api.in, 41 + i) == 309 ? i : -1;
            }
            // Holds only if the server refuses one of these five requests with 309.
            assertTrue(refused >= 0, "no request was refused");
            send(api.out, ApiServer.MARKET_DEPTH, 3, 41 + refused, symbols[refused], "STK", "", 0, "", "", "SMART", "USD", "", 5);
            // The same id again; 102 is the answer it must not get.
            assertNotEquals(102, answer(api.in, 41 + refused));
        }
    }

    /** 0 for the id's first depth row, else the code of its error; the messages of other ids are skipped */
    private static int answer(InputStream in, int id) throws Exception {
        while (true) {
            String type = readField(in);
            // Fields after the type: 7 for 12, 8 for 13, 4 for 4; any other type fails.
            int count = type.equals("12") ? 7 : type.equals("13") ? 8 : type.equals("4") ? 4 : -1;
            assertTrue(count > 0, "unexpected message " + type);
            String[] fields = new String[count];
            for (int i = 0; i < count; i++) {
                fields[i] = readField(in);
            }
            // For each of these types the second field is taken as the request id.
            if (fields[1].equals(String.valueOf(id))) {
                // There is no timeout: this blocks until a message for the id arrives.
                return type.equals("4") ? Integer.parseInt(fields[2]) : 0;
            }
        }
    }
}

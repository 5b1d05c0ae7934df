package ixnorel;

import static ixnorel.ApiClient.readField;
import static ixnorel.ApiClient.send;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStream;
import java.io.OutputStream;

import org.junit.jupiter.api.Test;

/**
 * An API client with live bars running asks for frozen market data, then regular again: its
 * request is told each switch of type.
 */
class MarketDataTypeRequestTest {
    @Test
    void liveRequestsAreToldOfTheSwitchToFrozenAndBack() throws Exception {
        try (ApiClient.Session api = ApiClient.Session.open("apifrozen", 55, 8)) {
            OutputStream out = api.out;
            InputStream in = api.in;
            // Running bars give ticker 27 a live request to be told of each type switch.
            send(out, ApiServer.REAL_TIME_BARS, 1, 27, "csco", "STK", "", 0, "", "", "SMART", "", "USD", "", 5, "TRADES", 0);
            assertEquals(Integer.toString(ClientConnection.REAL_TIME_BARS), readField(in));
            send(out, ApiServer.MARKET_DATA_TYPE, 1, EServer.MktDataType.FROZEN.getValue());
            assertEquals(EServer.MktDataType.FROZEN.getValue(), nextMarketDataType(in, 27));
            send(out, ApiServer.MARKET_DATA_TYPE, 1, EServer.MktDataType.REGULAR.getValue());
            assertEquals(EServer.MktDataType.REGULAR.getValue(), nextMarketDataType(in, 27));
        }
    }

    /** the type of the next market data type message (58, version 1) of the ticker id, past the bars */
    private static int nextMarketDataType(InputStream in, int tickerId) throws Exception {
        // This scans for message 58 followed by version 1 and ticker 27.
        String previous = "";
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            String field = readField(in);
            if (previous.equals(Integer.toString(ClientConnection.MARKET_DATA_TYPE)) && field.equals("1")) {
                // An id that does not match is consumed, and scanning goes on from the next field.
                if (readField(in).equals(Integer.toString(tickerId))) {
                    return Integer.parseInt(readField(in));
                }
            }
            previous = field;
        }
        // This is returned after 20 seconds with no match, and it fails the caller's assertEquals.
        return -1;
    }
}

package ixnorel;

import static ixnorel.ApiClient.readField;
import static ixnorel.ApiClient.send;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;

import org.junit.jupiter.api.Test;

/**
 * An API client asks for a stock's contract details by symbol: the stand-in's definition comes back, then the end of
 * them; a contract the server can't define is answered with an error; a future keeps its definition's expiry
 * and multiplier.
 */
class ContractDetailsRequestTest {
    @Test
    void clientGetsTheContractTheStandInDefines() throws Exception {
        try (ApiClient.Session api = ApiClient.Session.open("apidetails", 45, 9)) {
            OutputStream out = api.out;
            InputStream in = api.in;
            // version 5, request id 31, no conid, symbol, type, no expiry, strike, right, multiplier,
            // exchange, currency, no local symbol, not expired ones
            send(out, ApiServer.CONTRACT_DETAILS, 5, 31, 0, "IBM", "STK", "", 0, "", "", "SMART", "USD", "", 0);
            // Message 10, version 1, answering request 31.
            assertEquals("10", readField(in));
            assertEquals("1", readField(in));
            assertEquals("31", readField(in));
            assertEquals("IBM", readField(in));
            assertEquals("STK", readField(in));
            // Two fields are read and not checked.
            readField(in);
            readField(in);
            // a stock has no right: the field is empty
            assertEquals("", readField(in));
            assertEquals("SMART", readField(in));
            assertEquals("USD", readField(in));
            assertEquals("IBM", readField(in));
            assertTrue(Integer.parseInt(readField(in)) > 0);
            // Five more fields are skipped to reach the end message.
            for (int i = 0; i < 5; i++) {
                readField(in);
            }
            // Message 52, version 1, ends the details for request 31.
            assertEquals("52", readField(in));
            assertEquals("1", readField(in));
            assertEquals("31", readField(in));

            // a contract the server can't define (no currency ZZZ) is answered with error 200
            send(out, ApiServer.CONTRACT_DETAILS, 5, 32, 0, "ZZZ", "CASH", "", 0, "", "", "FXCONV", "", "", 0);
            // Message 4, version 2, is the error for request 32.
            assertEquals("4", readField(in));
            assertEquals("2", readField(in));
            assertEquals("32", readField(in));
            assertEquals("200", readField(in));
            readField(in);

            // a future comes back with the expiry and multiplier of the server's definition
            send(out, ApiServer.CONTRACT_DETAILS, 5, 33, 0, "ES", "FUT", "", 0, "", "", "GLOBEX", "USD", "", 0);
            assertEquals("10", readField(in));
            readField(in);
            assertEquals("33", readField(in));
            assertEquals("ES", readField(in));
            assertEquals("FUT", readField(in));
            // The expiry comes as eight digits.
            assertTrue(readField(in).matches("\\d{8}"));
            for (int i = 0; i < 6; i++) {
                readField(in);
            }
            // The multiplier is compared as a number, so "50" and "50.0" both pass.
            assertEquals(50, Double.parseDouble(readField(in)));
        }
    }
}

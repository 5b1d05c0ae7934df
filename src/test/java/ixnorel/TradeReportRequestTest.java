/*
 * Places a 100-share ORCL buy through the session's order manager and polls its state every 50 ms,
 * up to 100 times, until it reaches SUCCEEDED. Only then does it connect as an API client with 45
 * and 7, so the fill exists before executions are asked for. Each EXECUTIONS request is written by
 * send as one field per argument, and each answer is read field by field in order. For that
 * reason, fields the test ignores must still be read. A BUY request returns one execution (message
 * 11) and then message 55 under the request id. A SELL request returns only message 55, and an
 * unknown side returns an error.
 */
package ixnorel;

import static ixnorel.ApiClient.send;
import static ixnorel.ApiClient.readField;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStream;
import java.io.OutputStream;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
import jfix.FixOrderState;
import stubserver.StubServer;
import trader.order.OrderSource;

/** An API client asks for the session's executions: the fill of an order the stand-in filled comes back, a request of the other side gets none, an unknown side is refused. */
class TradeReportRequestTest {
    @Test
    void clientGetsTheFillsItsRequestAsksFor() throws Exception {
        try (ApiClient.Session api = new ApiClient.Session("apiexec")) {
            ClientContext context = api.logon.connectAccount();
            Cell buy = new Cell(new Contract(StubServer.contractId("ORCL"), "ORCL", "SMART", "USD", "STK", null));
            buy.setQuantity(100);
            context.getOrderManager().placeOrder(buy, OrderSource.USER);
            for (int i = 0; i < 100 && buy.getState() != FixOrderState.SUCCEEDED; i++) {
                Thread.sleep(50);
            }
            assertEquals(FixOrderState.SUCCEEDED, buy.getState());

            api.connect(45, 7);
            OutputStream out = api.out;
            InputStream in = api.in;

            // version 3, request id 41, no client id, account or time, symbol, type, no exchange, side
            send(out, ApiServer.EXECUTIONS, 3, 41, 0, "", "", "ORCL", "STK", "", "BUY");
            // Message 11, version 1 and request id 41 come first, followed by the buy's order
            // index, the conid, the symbol and the type.
            assertEquals("11", readField(in));
            assertEquals("1", readField(in));
            assertEquals("41", readField(in));
            assertEquals(Integer.toString(buy.getOrderIndex()), readField(in));
            assertEquals(Integer.toString(StubServer.contractId("ORCL")), readField(in));
            assertEquals("ORCL", readField(in));
            assertEquals("STK", readField(in));
            // Four fields between the type and the account are read unchecked to stay in step.
            for (int i = 0; i < 4; i++) {
                readField(in);
            }
            assertEquals(context.getAccountCode(), readField(in));
            // The filled buy is reported as BOT with 100.0 shares; the field after the shares is
            // skipped unchecked.
            assertEquals("BOT", readField(in));
            assertEquals("100.0", readField(in));
            readField(in);
            // Message 55, version 1, under request id 41 closes the list of executions.
            assertEquals("55", readField(in));
            assertEquals("1", readField(in));
            assertEquals("41", readField(in));

            // The SELL filter matches no fill, so the closing message 55 for id 42 comes at once
            // with no execution before it.
            send(out, ApiServer.EXECUTIONS, 3, 42, 0, "", "", "ORCL", "STK", "", "SELL");
            assertEquals("55", readField(in));
            assertEquals("1", readField(in));
            assertEquals("42", readField(in));

            // The unknown side SIDEWAYS gets error message 4 under id 43 with the text Invalid
            // side; its code field is read unchecked.
            send(out, ApiServer.EXECUTIONS, 3, 43, 0, "", "", "", "", "", "SIDEWAYS");
            assertEquals("4", readField(in));
            assertEquals("2", readField(in));
            assertEquals("43", readField(in));
            readField(in);
            assertEquals("Invalid side", readField(in));
        }
    }
}

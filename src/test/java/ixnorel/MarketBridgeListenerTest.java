package ixnorel;

import static ixnorel.ApiClient.readField;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
import trader.order.OrderSource;

/**
 * An order the session places is followed until its market is ready; then the API client of id 0 is told of it as its
 * open order, with its status and each status after, each order by its own id.
 */
class MarketBridgeListenerTest {
    @Test
    void placedOrderIsBoundToTheClient() throws Exception {
        try (ApiClient.Session api = ApiClient.Session.open("apibind", 45, 0)) {
            ClientContext context = api.context;
            OutputStream out = api.out;
            InputStream in = api.in;
            // Wait up to five seconds for the bridge to have a context before placing the order.
            // The test goes on after that even if none appeared.
            for (int i = 0; i < 50 && MarketBridge.instance().contextFor(0, 1) == null; i++) {
                Thread.sleep(100);
            }

            Cell order = new Cell(new Contract(8317, "IBM", "SMART", "USD", "STK", null));
            // Side '2' is expected back as SELL in the open order. The second order uses '1'.
            order.setSide('2');
            order.setQuantity(100);
            order.setOrderTypeCode("MKT");
            context.getOrderService().placeOrder(order, OrderSource.USER);
            // An open order message has type 5 and version 1. Its order id is kept so the second
            // order's id can be compared with it.
            assertEquals("5", readField(in));
            assertEquals("1", readField(in));
            String id = readField(in);
            assertEquals("8317", readField(in));
            assertEquals("IBM", readField(in));
            assertEquals("STK", readField(in));
            readField(in);
            readField(in);
            assertEquals("SELL", readField(in));
            for (int i = 0; i < 4; i++) {
                readField(in);
            }
            // then its status, and each status after it until the server fills it
            assertEquals("3", readField(in));
            assertEquals("1", readField(in));
            readField(in);
            String field = readField(in);
            assertTrue(java.util.List.of("PreSubmitted", "Submitted", "Filled").contains(field));
            // This scans field by field, so any field that reads "Filled" ends the wait.
            while (!"Filled".equals(field)) {
                field = readField(in);
            }
            // The two fields after Filled must read the full 100 and nothing left.
            assertEquals("100.0", readField(in));
            assertEquals("0.0", readField(in));

            // a second order is told by an id of its own
            Cell second = new Cell(new Contract(8317, "IBM", "SMART", "USD", "STK", null));
            second.setSide('1');
            second.setQuantity(100);
            second.setOrderTypeCode("MKT");
            context.getOrderService().placeOrder(second, OrderSource.USER);
            readField(in); // the first one's average price
            // Any message before the second order's open order is taken to have six fields after
            // its type.
            while (!"5".equals(readField(in))) {
                // a later status of the first order
                for (int i = 0; i < 6; i++) {
                    readField(in);
                }
            }
            assertEquals("1", readField(in));
            // The second order must not reuse the first one's id.
            assertNotEquals(id, readField(in));
        }
    }
}

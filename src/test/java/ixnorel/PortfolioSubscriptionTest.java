package ixnorel;

import static ixnorel.ApiClient.readField;
import static ixnorel.ApiClient.send;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import jalrotor.PortfolioType;
import jalrotor.portfolio.PortfolioRow;
import jclient.Contract;

/**
 * An API client that subscribes to its account is sent the positions held, with their contracts and market
 * values, then each position opened or changed.
 */
class PortfolioSubscriptionTest {
    private static final int CONID = 774411;
    private static final int OPENED = 774412;

    @Test
    void accountSubscriptionSendsThePositionsAndTheirChanges() throws Exception {
        // Each run gets a new, empty settings directory.
        System.setProperty("settings.dir", Files.createTempDirectory("apiportfolio").toString());
        // The first position is held before the API client connects and subscribes. The later ones
        // arrive as changes.
        try (ApiClient.Session api = new ApiClient.Session(null)) {
            api.context.setConnectionState(1);
            api.context.getPortfolio();
            hold(CONID, "APIQ", 100, 20);
            api.connect(45, 8);
            OutputStream out = api.out;
            InputStream in = api.in;
            // This sends version 2 with an empty account string.
            send(out, ApiServer.ACCOUNT_DATA, 2, 1, "");
            // The market value is quantity times price, so 100 × 20 = 2000.0.
            assertEquals("APIQ STK USD 100.0 2000.0", positionOf(in, CONID));
            hold(OPENED, "APIR", 50, 10);
            assertEquals("APIR STK USD 50.0 500.0", positionOf(in, OPENED));
            // Changing the quantity to 250 must resend the value as 5000.0.
            hold(CONID, "APIQ", 250, 20);
            assertEquals("APIQ STK USD 250.0 5000.0", positionOf(in, CONID));
        }
    }

    /** the server's word on the account's position in the contract, at the market price */
    private static void hold(int conid, String symbol, int quantity, double price) {
        PortfolioRow row = new PortfolioRow("U1", new Contract(conid, symbol, "SMART", "USD", "STK", null), quantity);
        row.setValues(price, price, quantity * price, 0);
        PortfolioType.IB.portfolio().onPosition(row);
    }

    /** reads messages up to the portfolio value of the contract: its symbol, type, currency, amount and value */
    private static String positionOf(InputStream in, int conid) throws Exception {
        // Values of other contracts are skipped. Any other message type fails, showing its next
        // four fields.
        while (true) {
            String type = readField(in);
            if ("6".equals(type)) {
                for (int i = 0; i < 5; i++) {
                    readField(in);
                }
            } else if ("7".equals(type)) {
                // The field before the conid and the one after the five kept fields go unchecked.
                readField(in);
                String id = readField(in);
                String position = readField(in) + " " + readField(in) + " " + readField(in) + " " + readField(in) + " " + readField(in);
                readField(in);
                if (id.equals(Integer.toString(conid))) {
                    return position;
                }
            } else {
                throw new AssertionError("unexpected message " + type + " " + readField(in) + " " + readField(in) + " " + readField(in) + " " + readField(in));
            }
        }
    }
}

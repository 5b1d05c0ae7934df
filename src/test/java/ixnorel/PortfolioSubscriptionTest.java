package ixnorel;

import static ixnorel.ApiClient.connect;
import static ixnorel.ApiClient.readField;
import static ixnorel.ApiClient.send;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import portfolio.core.Portfolio;

/** An API client that subscribes to its account is sent the positions held, then each change of a position. */
class PortfolioSubscriptionTest {
    private static final int CONID = 774411;

    @Test
    void accountSubscriptionSendsThePositionsAndTheirChanges() throws Exception {
        System.setProperty("settings.dir", Files.createTempDirectory("apiportfolio").toString());
        try (ServerSocket probe = new ServerSocket(0)) {
            ApiClient.usePort(probe.getLocalPort());
        }
        ClientContext context = ClientContext.getInstance();
        context.setConnectionState(1);
        Portfolio portfolio = context.getPortfolio();
        portfolio.updatePositionSize(CONID, 100);
        ApiServer server = context.getApiServer();
        server.start();
        try (Socket client = connect(context.getApiPort())) {
            client.setSoTimeout(10000);
            OutputStream out = client.getOutputStream();
            InputStream in = client.getInputStream();
            send(out, 45);
            readField(in);
            readField(in);
            send(out, 8);
            send(out, ApiServer.ACCOUNT_DATA, 2, 1, "");
            assertEquals("100.0", positionOf(in, CONID));
            portfolio.updatePositionSize(CONID, 250);
            assertEquals("250.0", positionOf(in, CONID));
        } finally {
            server.stop();
            portfolio.updatePositionSize(CONID, 0);
            portfolio.removePosition(portfolio.getPosition(CONID));
        }
    }

    /** reads messages up to the portfolio value of the contract and answers its amount */
    private static String positionOf(InputStream in, int conid) throws Exception {
        while (true) {
            String type = readField(in);
            if ("6".equals(type)) {
                for (int i = 0; i < 5; i++) {
                    readField(in);
                }
            } else if ("7".equals(type)) {
                readField(in);
                String id = readField(in);
                for (int i = 0; i < 3; i++) {
                    readField(in);
                }
                String amount = readField(in);
                readField(in);
                readField(in);
                if (id.equals(Integer.toString(conid))) {
                    return amount;
                }
            } else {
                throw new AssertionError("unexpected message " + type + " " + readField(in) + " " + readField(in) + " " + readField(in) + " " + readField(in));
            }
        }
    }
}

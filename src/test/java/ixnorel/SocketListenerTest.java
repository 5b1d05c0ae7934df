/*
 * Drives ApiServer over a real socket. It picks a free port, sets the shared context's connection
 * state to 1 and starts the server. It then sends client version 45, reads back the server version
 * and a connection time, sends 7, and waits until the server counts one client. Requests are
 * NUL-terminated ASCII fields and replies are read one field at a time with readField, so every
 * field of an answer must be consumed before the next check or the reads fall out of step. The
 * finally block stops the server even when an assertion fails.
 */
package ixnorel;

import static ixnorel.ApiClient.connect;
import static ixnorel.ApiClient.readField;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;

class SocketListenerTest {

    @Test
    void clientHandshakeIsAnsweredRequestsReachTheirHandlersAndAnUnknownOneDropsTheClient() throws Exception {
        ApiClient.useFreePort();
        ClientContext.getInstance().setConnectionState(1);
        ApiServer server = ClientContext.getInstance().getApiServer();
        server.start();
        try {
            Socket client = connect(ClientContext.getInstance().getApiPort());
            OutputStream out = client.getOutputStream();
            InputStream in = client.getInputStream();
            out.write("45\0".getBytes(StandardCharsets.US_ASCII));
            assertEquals(Integer.toString(ClientConnection.SERVER_VERSION), readField(in));
            // The connection time must be eight digits, a space, a time of day as hh:mm:ss, a
            // space and a nonempty trailer.
            assertTrue(readField(in).matches("\\d{8} \\d\\d:\\d\\d:\\d\\d .+"), "connection time");
            out.write("7\0".getBytes(StandardCharsets.US_ASCII));
            waitFor(server, 1);

            // A log level request (status 1, level 9) reaches its registered handler, whose check
            // refuses the level with error 319; a valid level is taken without an answer.
            out.write((ApiServer.LOG_LEVEL + "\0" + "1\0" + "9\0").getBytes(StandardCharsets.US_ASCII));
            // An error answer is message 4, version 2, the request's id (0 here), code 319, then a
            // text.
            assertEquals("4", readField(in));
            assertEquals("2", readField(in));
            assertEquals("0", readField(in));
            assertEquals("319", readField(in));
            // The error text is read unchecked so that the stream stays aligned for the next
            // answer.
            readField(in);
            // No answer is read for the valid level 5, so the next field on the stream must belong
            // to the cancel request's error.
            out.write((ApiServer.LOG_LEVEL + "\0" + "1\0" + "5\0").getBytes(StandardCharsets.US_ASCII));

            // Cancelling a scanner subscription the client never made answers error 365 under its id.
            out.write((ApiServer.CANCEL_SCANNER_SUBSCRIPTION + "\0" + "1\0" + "77\0").getBytes(StandardCharsets.US_ASCII));
            assertEquals("4", readField(in));
            assertEquals("2", readField(in));
            assertEquals("77", readField(in));
            assertEquals("365", readField(in));
            readField(in);

            // Id 9999 matches no handler, so the error carries id -1 and code 0, and the server
            // then drops the client, which waitFor(server, 0) checks.
            out.write("9999\0".getBytes(StandardCharsets.US_ASCII));
            assertEquals("4", readField(in));
            assertEquals("2", readField(in));
            assertEquals("-1", readField(in));
            assertEquals("0", readField(in));
            assertEquals("Unknown message id 9999", readField(in));
            waitFor(server, 0);
            client.close();
        } finally {
            server.stop();
        }
    }

    /**
     * Polls the client count every 100 ms up to 50 times, about five seconds, and then asserts it.
     * Clients are counted on the server's own threads, so an immediate check could run before the
     * count changes.
     */
    private static void waitFor(ApiServer server, int clients) throws InterruptedException {
        for (int i = 0; i < 50 && server.getClientCount() != clients; i++) {
            Thread.sleep(100);
        }
        assertEquals(clients, server.getClientCount());
    }
}

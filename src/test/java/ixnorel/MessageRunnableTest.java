package ixnorel;

import static ixnorel.ApiClient.connect;
import static ixnorel.ApiClient.readField;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import feature.messages.Messages;

import jclient.ClientContext;
import jclient.ServerLogon;

/** A confirmed message goes to the connected API clients as a news bulletin; a run while another holds the message's turn sends nothing. */
class MessageRunnableTest {
    @Test
    void confirmedMessageReachesTheApiClient() throws Exception {
        ServerLogon logon = new ServerLogon("apibulletin");
        ClientContext context = ClientContext.getInstance();
        try (ServerSocket probe = new ServerSocket(0)) {
            ApiClient.usePort(probe.getLocalPort());
        }
        ApiServer server = context.getApiServer();
        boolean prompt = Messages.SEND_CONFIRMATION.isPromptEnabled();
        Messages.SEND_CONFIRMATION.setPromptEnabled(false);
        try {
            logon.connect();
            server.start();
            Socket client = connect(context.getApiPort());
            client.setSoTimeout(30000);
            OutputStream out = client.getOutputStream();
            InputStream in = client.getInputStream();
            out.write("45\0".getBytes(StandardCharsets.US_ASCII));
            readField(in);
            readField(in);
            out.write("9\0".getBytes(StandardCharsets.US_ASCII));
            for (int i = 0; i < 50 && server.getClientCount() == 0; i++) {
                Thread.sleep(100);
            }

            Messages.SEND_CONFIRMATION.tryAcquire(true);
            MessageRunnableAccess.create("held back").run();
            Messages.SEND_CONFIRMATION.release();
            MessageRunnableAccess.create("Market closes early").run();
            assertEquals("14", readField(in));
            assertEquals("1", readField(in));
            readField(in);
            assertEquals("1", readField(in));
            assertEquals("Market closes early", readField(in));
            client.close();
        } finally {
            Messages.SEND_CONFIRMATION.setPromptEnabled(prompt);
            server.stop();
            logon.close();
        }
    }
}

package ixnorel;

import static ixnorel.ApiClient.connect;
import static ixnorel.ApiClient.readField;
import static ixnorel.ApiClient.send;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.ServerLogon;

/** An API client asks where algorithms may route a stock's orders: the stand-in's stock resolves and its algo exchanges come back. */
class AlgoExchangesRequestTest {
    @Test
    void clientGetsTheStocksAlgoExchanges() throws Exception {
        ServerLogon logon = new ServerLogon("apialgo");
        ClientContext context = ClientContext.getInstance();
        try (ServerSocket probe = new ServerSocket(0)) {
            ApiClient.usePort(probe.getLocalPort());
        }
        ApiServer server = context.getApiServer();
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

            // version 1, request id 32, no conid, symbol, type, exchange, currency, no local symbol
            send(out, ApiServer.ALGO_EXCHANGES, 1, 32, 0, "IBM", "STK", "SMART", "USD", "");
            assertEquals("59", readField(in));
            assertEquals("1", readField(in));
            assertEquals("32", readField(in));
            assertTrue(Integer.parseInt(readField(in)) > 0);
            assertEquals("IBM", readField(in));
            String exchanges = readField(in);
            assertTrue(exchanges.startsWith("SMART"), exchanges);
            client.close();
        } finally {
            server.stop();
            logon.close();
        }
    }
}

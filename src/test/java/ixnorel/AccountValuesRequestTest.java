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

import jalrotor.AccountValue;
import jclient.ClientContext;
import trader.cm.AccountCache;

/** An API client that asks for its account's data is sent the values the account updates brought (message 6), then each change. */
class AccountValuesRequestTest {

    @Test
    void accountRequestSendsTheAccountsValues() throws Exception {
        System.setProperty("settings.dir", Files.createTempDirectory("apiaccount").toString());
        try (ServerSocket probe = new ServerSocket(0)) {
            ApiClient.usePort(probe.getLocalPort());
        }
        ClientContext context = ClientContext.getInstance();
        context.setConnectionState(1);
        String account = context.primaryAccount().account();
        AccountCache.INSTANCE.getListener().onAccountValue(
                new AccountValue(context.primaryAccount(), "NetLiquidationByCurrency", "USD", "4321.50", null), false);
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
            send(out, ApiServer.ACCOUNT_DATA, 2, 1, account == null ? "" : account);
            assertEquals("4321.50", valueOf(in, "NetLiquidationByCurrency"));
            AccountCache.INSTANCE.getListener().onAccountValue(
                    new AccountValue(context.primaryAccount(), "NetLiquidationByCurrency", "USD", "5000.25", null), false);
            assertEquals("5000.25", valueOf(in, "NetLiquidationByCurrency"));
        } finally {
            server.stop();
        }
    }

    /** reads the account values sent up to the one of the key and answers it */
    private static String valueOf(InputStream in, String key) throws Exception {
        while (true) {
            String type = readField(in);
            String version = readField(in);
            if (!"6".equals(type)) {
                throw new AssertionError("unexpected message " + type + " " + version + " " + readField(in));
            }
            String name = readField(in);
            String value = readField(in);
            readField(in);
            readField(in);
            if (name.equals(key)) {
                return value;
            }
        }
    }
}

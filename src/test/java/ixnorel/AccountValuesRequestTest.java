/*
 * Starts a Session with no logon, sets the connection state by hand, and feeds one account value
 * to the AccountCache listener before any client connects. It then sends an ACCOUNT_DATA request
 * and reads message 6 replies until that value's key arrives. A second value fed afterwards must
 * reach the same client as an update. valueOf does the reading and skips other keys.
 */
package ixnorel;

import static ixnorel.ApiClient.readField;
import static ixnorel.ApiClient.send;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import jalrotor.AccountValue;
import jclient.ClientContext;
import trader.cm.AccountCache;

/** An API client that asks for its account's data is sent the values the account updates brought (message 6), then each change. */
class AccountValuesRequestTest {

    @Test
    void accountRequestSendsTheAccountsValues() throws Exception {
        // Settings go to a fresh temporary directory so the session does not read files left by
        // other runs.
        System.setProperty("settings.dir", Files.createTempDirectory("apiaccount").toString());
        try (ApiClient.Session api = new ApiClient.Session(null)) {
            ClientContext context = api.context;
            // Session(null) makes no logon, so the connection state is set here instead.
            context.setConnectionState(1);
            String account = context.primaryAccount().account();
            AccountCache.INSTANCE.getListener().onAccountValue(
                    new AccountValue(context.primaryAccount(), "NetLiquidationByCurrency", "USD", "4321.50", null), false);
            api.connect(45, 8);
            OutputStream out = api.out;
            InputStream in = api.in;
            // Fields are version 2, a subscribe flag of 1, and the primary account, or an empty
            // string when it has none.
            send(out, ApiServer.ACCOUNT_DATA, 2, 1, account == null ? "" : account);
            assertEquals("4321.50", valueOf(in, "NetLiquidationByCurrency"));
            AccountCache.INSTANCE.getListener().onAccountValue(
                    new AccountValue(context.primaryAccount(), "NetLiquidationByCurrency", "USD", "5000.25", null), false);
            assertEquals("5000.25", valueOf(in, "NetLiquidationByCurrency"));
        }
    }

    /** reads the account values sent up to the one of the key and answers it */
    private static String valueOf(InputStream in, String key) throws Exception {
        // Messages other than type 6 fail at once, with their version and next field in the
        // message. Type 6 messages with another key are read whole and skipped, so values sent
        // before the wanted one are drained.
        while (true) {
            String type = readField(in);
            String version = readField(in);
            if (!"6".equals(type)) {
                throw new AssertionError("unexpected message " + type + " " + version + " " + readField(in));
            }
            String name = readField(in);
            String value = readField(in);
            // The two remaining fields of each message are read only to keep the stream in step.
            readField(in);
            readField(in);
            if (name.equals(key)) {
                return value;
            }
        }
    }
}

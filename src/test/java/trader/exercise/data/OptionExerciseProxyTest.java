/*
 * The first test starts the stub server's HTTPS exercise endpoint with a key store written to a
 * temp file. It points the endpoint.exercise property at that endpoint and makes the default HTTPS
 * socket factory trust the key. It then buys 3 option contracts and drives OptionExerciseProxy
 * through exercise, list and lapse requests. The old socket factory is put back, the key file
 * deleted and the logon closed in finally. The second test checks parseResponse and isFailure on
 * reply strings without a server.
 */
package trader.exercise.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.junit.jupiter.api.Test;

import jalrotor.defaults.AccountSpec;
import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
import jclient.ServerLogon;
import jfix.FixOrderState;
import obtator.jclient.login.LoginParams;
import stubserver.StubServer;
import trader.order.OrderSource;

/** Option exercise and lapse requests go to the exercise service (HTTPS) of the stand-in, which takes them off the account's position and lists them. */
class OptionExerciseProxyTest {
    @Test
    void exerciseTakesContractsOffThePositionAndIsListed() throws Exception {
        ServerLogon logon = new ServerLogon("oli");
        File keys = File.createTempFile("exercise", ".p12");
        SSLSocketFactory before = HttpsURLConnection.getDefaultSSLSocketFactory();
        try {
            logon.server.startExercise(0, keys);
            // The proxy takes its URL from this property; the port is read back from the server
            // after start rather than fixed.
            System.setProperty("endpoint.exercise", "https://localhost:" + logon.server.getExercisePort() + StubServer.EXERCISE_PATH);
            // Replaces the default factory so HttpsURLConnection accepts the stub's certificate;
            // the previous one is kept in before.
            HttpsURLConnection.setDefaultSSLSocketFactory(trusting(keys));
            ClientContext context = logon.connectAccount();
            context.setLogin(new LoginParams("oli", LoginParams.STANDARD, false));
            String account = context.getAccountCode();

            // 3 contracts of the option bought at the market
            String option = "IBM 150 C";
            BlockingQueue<FixOrderState> states = new LinkedBlockingQueue<>();
            Cell cell = new Cell(new Contract(StubServer.contractId(option), option, "SMART", "USD", "OPT", null));
            cell.setQuantity(3);
            // Each state change of the order goes into the queue; the loop below waits up to 10 s
            // per state and fails on a timeout until SUCCEEDED arrives.
            cell.watch((o, arg) -> states.add(((Cell) arg).getState()));
            context.getOrderManager().placeOrder(cell, OrderSource.USER);
            FixOrderState state;
            do {
                state = states.poll(10, TimeUnit.SECONDS);
                assertNotNull(state, "no fill");
            } while (state != FixOrderState.SUCCEEDED);

            OptionExerciseProxy proxy = new OptionExerciseProxy();
            int conid = StubServer.contractId(option);
            // An empty string is the proxy's result for an accepted request.
            assertEquals("", proxy.submitExercise(conid, 2, null, new AccountSpec(account)));
            // The listing shows the 2 just exercised for this account.
            assertEquals(2, proxy.fetchListRequests(account).getQuantity(conid, new AccountSpec(account)));
            // one contract is left: a lapse of two is refused with the service's error
            String refused = proxy.submitLapse(conid, 2, null, new AccountSpec(account));
            assertTrue(OptionExerciseProxy.isFailure(refused), refused);
            // Of 3 bought and 2 exercised, 1 is left, so a lapse of 1 is accepted;
            // fetchAllRequests then reports 3, the exercise of 2 plus the lapse of 1.
            assertEquals("", proxy.submitLapse(conid, 1, null, new AccountSpec(account)));
            assertEquals(3, proxy.fetchAllRequests(account).getQuantity(conid, new AccountSpec(account)));
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(before);
            keys.delete();
            logon.close();
        }
    }

    /** The exercise service's ERROR and FAILURE replies become messages that count as failures. */
    @Test
    void serviceRepliesOfErrorOrFailureAreFailures() {
        String error = OptionExerciseProxy.parseResponse("<ERROR type=\"7\">No position</ERROR>");
        // The type attribute and the element text become the message, e.g. type 7 and "No
        // position" give "Error: Type: 7, Description: No position".
        assertEquals("Error: Type: 7, Description: No position", error);
        assertTrue(OptionExerciseProxy.isFailure(error));
        // A message without the error prefix can still count as a failure.
        assertTrue(OptionExerciseProxy.isFailure("Request submitted between sessions"));
        assertFalse(OptionExerciseProxy.isFailure(OptionExerciseProxy.parseResponse("<OK/>")));
    }

    /** trusts the stand-in's key, as the program does with its key store as the trust store */
    private static SSLSocketFactory trusting(File keys) throws Exception {
        // Loads the stub's PKCS12 key store with its password and builds trust managers from it.
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keys)) {
            store.load(in, StubServer.KEYSTORE_PASSWORD.toCharArray());
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(store);
        SSLContext tls = SSLContext.getInstance("TLS");
        // Passing null key managers means the client presents no certificate of its own; a null
        // SecureRandom lets JSSE use its default.
        tls.init(null, tmf.getTrustManagers(), null);
        return tls.getSocketFactory();
    }
}

package trader.exercise;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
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
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jalrotor.PortfolioType;
import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
import jclient.ServerLogon;
import jfix.FixOrderState;
import jsecdef.SecDef;
import obtator.jclient.login.LoginParams;
import stubserver.StubServer;
import trader.cm.AccountCache;
import trader.exercise.data.ExerciseModel;
import trader.exercise.entry.OptionExerciseFrame;
import trader.order.OrderSource;

/**
 * The exercise window lists the account's option position from the stand-in (the option named by its expiry, strike
 * and right), and Submit opens its exercise form, whose OK exercises contracts of it at the exercise service; the
 * account's updates tell whether it is in the money.
 */
class ExerciseManagerTest {
    @Test
    void windowListsOptionPositionAndExercisesIt() throws Exception {
        // Created before the try so that finally can always close it.
        ServerLogon logon = new ServerLogon("exer");
        File keys = File.createTempFile("exercise", ".p12");
        // The default factory is process-wide, so it is saved here and restored in finally.
        SSLSocketFactory before = HttpsURLConnection.getDefaultSSLSocketFactory();
        ExerciseManager manager = null;
        try {
            // Port 0 lets the system choose a free port, read back through getExercisePort; the
            // key file it is given is deleted in finally.
            logon.server.startExercise(0, keys);
            // The client reaches the exercise service through this property.
            System.setProperty("endpoint.exercise", "https://localhost:" + logon.server.getExercisePort() + StubServer.EXERCISE_PATH);
            // Trusts the key in the file the service was started with, so HTTPS calls to localhost
            // succeed.
            HttpsURLConnection.setDefaultSSLSocketFactory(trusting(keys));
            ClientContext context = logon.connectAccount();
            context.setLogin(new LoginParams("exer", LoginParams.STANDARD, false));
            logon.login.getNode().getHandler().subscribeAccount(context);

            // the first option of XYZ's chain (a call at its lowest strike, in the money), then 3 contracts of it bought at the market
            BlockingQueue<Object> events = new LinkedBlockingQueue<>();
            // The answer comes on another thread; the queue hands it over with a timeout.
            context.contractLookup().lookupChain("XYZ", (response, ctx, component) -> events.add(response.getSecDefs().get(0)));
            SecDef call = (SecDef) events.poll(10, TimeUnit.SECONDS);
            Contract defined = new Contract(call.getConid(), "XYZ", "SMART", "USD", "OPT", null);
            Cell cell = new Cell(defined);
            cell.setQuantity(3);
            cell.watch((o, arg) -> events.add(((Cell) arg).getState()));
            context.getOrderManager().placeOrder(cell, OrderSource.USER);
            Object state;
            // States come one at a time; waits until SUCCEEDED, failing if any single wait passes
            // 10 seconds.
            do {
                state = events.poll(10, TimeUnit.SECONDS);
                assertNotNull(state, "no fill");
            } while (state != FixOrderState.SUCCEEDED);
            // filled at the option's price, not at the underlying's (the lowest strike is well under the underlying's price)
            assertTrue(cell.getFillPrice() < call.getStrike(), "filled at " + cell.getFillPrice());
            // The position arrives apart from the fill; poll up to 100 times 50 ms, about 5
            // seconds, until it shows 3 contracts.
            for (int i = 0; i < 100 && PortfolioType.IB.portfolio().getPositions().stream()
                    .noneMatch(p -> p.getContract().getConid() == defined.getConid() && p.getQuantity() == 3); i++) {
                Thread.sleep(50);
            }

            manager = context.getTradingServices().getExerciseManager();
            SwingUtilities.invokeAndWait(manager::showWindow);
            // An empty task runs after whatever showWindow queued, so the window is filled before
            // it is read.
            SwingUtilities.invokeAndWait(() -> { });
            OptionsPanel panel = manager.findOptionsPanel();
            ExerciseModel model = manager.getModel();
            assertEquals(1, model.getRowCount());
            // Columns used: 1 the description, 3 exercised, 4 still to exercise, 5 in the money.
            assertEquals("XYZ OPT " + call.getExpiry() + " " + call.getStrike() + " C", model.getValueAt(0, 1), "the option named by its expiry, strike and right");
            assertEquals(3, model.getValueAt(0, 4));
            // the fill's account update told before the window existed: the call is in the money
            assertEquals(ji18n.Language.getString("Yes"), model.getValueAt(0, 5));
            // Submit opens the position's form (modal); its account is confirmed and OK sends all 3 it offers
            SwingUtilities.invokeAndWait(() -> panel.getTable().setRowSelectionInterval(0, 0));
            // invokeLater, not invokeAndWait: the form is modal, so the call would not return
            // until it closed.
            SwingUtilities.invokeLater(() -> OptionsPanel.runSubmit(panel));
            OptionExerciseFrame form = null;
            // Searches the open windows for the shown form, up to 100 times 50 ms.
            for (int i = 0; i < 100 && form == null; i++) {
                Thread.sleep(50);
                for (Window w : Window.getWindows()) {
                    if (w instanceof OptionExerciseFrame && w.isShowing()) {
                        form = (OptionExerciseFrame) w;
                    }
                }
            }
            assertNotNull(form, "no exercise form");
            OptionExerciseFrame shown = form;
            SwingUtilities.invokeAndWait(() -> {
                // The account box is confirmed first, then OK submits.
                shown.getAccountCheckBox().doClick();
                shown.getOkButton().doClick();
            });
            SwingUtilities.invokeAndWait(() -> { });
            // the service took all 3; none is left to exercise; the account's update told the call is in the money
            assertEquals(3, model.getValueAt(0, 3));
            assertEquals(0, model.getValueAt(0, 4));
            // The in-the-money column may be blank until the account update comes in; poll up to 5
            // seconds.
            for (int i = 0; i < 100 && "".equals(model.getValueAt(0, 5)); i++) {
                Thread.sleep(50);
            }
            assertEquals(ji18n.Language.getString("Yes"), model.getValueAt(0, 5));
        } finally {
            if (manager != null) {
                ExerciseManager m = manager;
                // Closed on the event thread even after a failure, so the window does not linger.
                SwingUtilities.invokeAndWait(() -> m.closeWindow(true));
            }
            // the account's values leave the account cache, as at the end of a download
            AccountCache.INSTANCE.getListener().onDownloadEnd(null);
            // Restores the process-wide factory saved before the try.
            HttpsURLConnection.setDefaultSSLSocketFactory(before);
            keys.delete();
            logon.close();
        }
    }

    /** trusts the stand-in's key, as the program does with its key store as the trust store */
    private static SSLSocketFactory trusting(File keys) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keys)) {
            store.load(in, StubServer.KEYSTORE_PASSWORD.toCharArray());
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(store);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, tmf.getTrustManagers(), null);
        return tls.getSocketFactory();
    }
}

/*
 * Logs on a session, builds a main window on the event thread, and puts two futures expiring today
 * on its current page, one on GLOBEX and one on NYMEX, adding each to the contract cache after its
 * row. It waits for the rollover dialog, checks the first listed entry, and presses Rollover, then
 * Yes on any confirmation that shows. It then polls the page for a later ES future and checks the
 * NYMEX row stayed. The finally block disposes every window, gives back the frame slot, and closes
 * the logon.
 */
package feature.rollover;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.Contract;
import jclient.MainWindow;
import jclient.Row;
import jclient.TablePage;
import jclient.ServerLogon;
import jsecdef.SecDef;

/**
 * A page's future that expires today joins the session's contracts: the scheduled rollover shows
 * its dialog, which lists it by its expiry, and Rollover puts the stand-in's next future of the symbol on the page;
 * a future with no next one listed keeps its row.
 */
class RolloverManagerTest {
    @Test
    void futureNearExpiryRollsToTheNextOnThePage() throws Exception {
        ServerLogon logon = new ServerLogon("roll");
        ClientContext context = ClientContext.getInstance();
        // Records whether any client frame existed before this test, so the finally block can put
        // that state back.
        boolean firstWindow = context.getClientFrame() == null;
        // A one-element array lets the event-thread lambda hand the window out, for use after
        // invokeAndWait returns and in finally.
        MainWindow[] main = new MainWindow[1];
        try {
            logon.connectAccount();
            // invokeAndWait returns only after the window is built and initialized, so
            // getCurrentPage below sees a ready page.
            SwingUtilities.invokeAndWait(() -> {
                main[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
                main[0].initialize();
            });
            TablePage page = main[0].getCurrentPage();
            Contract front = new Contract(777001, "ES", "GLOBEX", "USD", "FUT", null);
            // The expiry is today's date as yyyyMMdd, so both futures expire today.
            SecDef def = new SecDef("ES", 0, "ES", new SimpleDateFormat("yyyyMMdd").format(new Date()), 0, ' ', "GLOBEX", false);
            def.setConid(777001);
            def.setSecType(jfix.Contract2.fromString("FUT"));
            front.setSecDef(def);
            // the same future on an exchange with no listed next one: its lookup finds nothing to roll to
            Contract unlisted = new Contract(777002, "ES", "NYMEX", "USD", "FUT", null);
            SecDef unlistedDef = new SecDef("ES", 0, "ES", def.getExpiry(), 0, ' ', "NYMEX", false);
            unlistedDef.setConid(777002);
            unlistedDef.setSecType(jfix.Contract2.fromString("FUT"));
            unlisted.setSecDef(unlistedDef);
            SwingUtilities.invokeAndWait(() -> page.insertRow(-1, new Row(unlisted)));
            context.getContractCache().add(unlisted);
            SwingUtilities.invokeAndWait(() -> page.insertRow(-1, new Row(front)));
            context.getContractCache().add(front);

            // waitForDialog gives up after about 5 seconds and returns null, which the assertion
            // turns into a failure.
            JDialog dialog = waitForDialog(RolloverDialog.class);
            assertNotNull(dialog, "no rollover dialog");
            // a future is told by its expiry alone, without an option's strike and right
            String listed = String.valueOf(list(dialog).getModel().getElementAt(0));
            assertTrue(listed.endsWith("ES FUT " + def.getExpiry()), listed);
            SwingUtilities.invokeAndWait(() -> button(dialog, "Rollover").doClick());
            // Asking for a plain JDialog skips the rollover dialog itself, so only a further
            // dialog counts; null means none showed and the test goes on.
            JDialog confirm = waitForDialog(JDialog.class);
            if (confirm != null) {
                // invokeLater does not wait for the Yes click's handlers; the poll below waits for
                // their result instead.
                SwingUtilities.invokeLater(() -> button(confirm, "Yes").doClick());
            }
            boolean rolled = false;
            // Polls up to 100 times at 50 ms. A row counts as rolled when it holds an ES contract
            // other than front whose expiry compares after today's.
            for (int i = 0; i < 100 && !rolled; i++) {
                Thread.sleep(50);
                for (int r = 0; r < page.getRowCount(); r++) {
                    Contract c = page.getContract(r);
                    rolled |= c != null && c != front && "ES".equals(c.getSymbol()) && c.getExpiry() != null && c.getExpiry().compareTo(def.getExpiry()) > 0;
                }
            }
            assertTrue(rolled, "the next future is not on the page");
            // the future that had nothing to roll to keeps its row
            SwingUtilities.invokeAndWait(() -> { });
            assertTrue(page.contains(unlisted), "the future with no next one left the page");
        } finally {
            // Disposes every open window on the event thread, including dialogs left open by a
            // failed assertion.
            for (Window w : Window.getWindows()) {
                SwingUtilities.invokeAndWait(w::dispose);
            }
            if (main[0] != null) {
                SwingUtilities.invokeAndWait(() -> {
                    // Gives back the slot that findFreeSlot handed out when the window was built.
                    context.getFrameManager().unregister(main[0]);
                    // the next window built is the main window again, as it was before this one
                    if (firstWindow) {
                        context.setClientFrame(null);
                    }
                });
            }
            logon.close();
        }
    }

    /**
     * Scans all windows up to 100 times, 50 ms apart, and returns the first showing instance of
     * type, or null after about 5 seconds. When type is exactly JDialog, rollover dialogs are
     * skipped.
     */
    private static JDialog waitForDialog(Class<?> type) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing() && (type != JDialog.class || !(w instanceof RolloverDialog))) {
                    return (JDialog) w;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * Depth-first search of the container's children in component order, returning the first JList
     * met or null if there is none.
     */
    private static JList<?> list(java.awt.Container c) {
        for (java.awt.Component child : c.getComponents()) {
            JList<?> found = child instanceof JList ? (JList<?>) child : child instanceof java.awt.Container ? list((java.awt.Container) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search for a button whose text equals text exactly, checking each child before
     * its descendants; returns null if none matches.
     */
    private static AbstractButton button(java.awt.Container c, String text) {
        for (java.awt.Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
                return (AbstractButton) child;
            }
            if (child instanceof java.awt.Container) {
                AbstractButton b = button((java.awt.Container) child, text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}

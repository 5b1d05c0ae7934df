/*
 * Checks with real Swing windows that a dialog prepared for on-top handling keeps a listener under
 * the root-pane client property "ON_TOP_WINDOW_LISTENER" while it is shown. Hiding the dialog must
 * clear that property and leave the dialog not always-on-top, while a separate always-on-top frame
 * keeps its state. All window work runs on the event thread through invokeAndWait, and the finally
 * block disposes all three windows there too.
 */
package obtator.jutils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** An on-top dialog is tracked while shown; hiding it ends the tracking and gives the other windows their on-top state back. */
class OnTopWindowManagerTest {
    @Test
    void hidingAnOnTopDialogReleasesItAndKeepsTheOtherOnTopWindow() throws Exception {
        JFrame onTop = new JFrame("on top");
        JFrame owner = new JFrame("owner");
        // A one-element array, so the lambda running on the event thread can store the dialog it
        // creates and later code can read it.
        JDialog[] dialog = new JDialog[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                onTop.setAlwaysOnTop(true);
                onTop.setVisible(true);
                owner.setVisible(true);
                dialog[0] = new JDialog(owner, "confirm");
                // Passing true asks for on-top handling; the assertion after this block expects
                // the listener property to be set once the dialog is shown.
                WindowUtils.prepareDialog(dialog[0], true);
                dialog[0].setVisible(true);
            });
            assertNotNull(dialog[0].getRootPane().getClientProperty("ON_TOP_WINDOW_LISTENER"));
            SwingUtilities.invokeAndWait(() -> dialog[0].setVisible(false));
            // Each empty task waits until every event queued before it has run, so two rounds let
            // work posted while handling the hide, and work that work posts in turn, finish before
            // the checks.
            SwingUtilities.invokeAndWait(() -> { });
            SwingUtilities.invokeAndWait(() -> { });
            assertNull(dialog[0].getRootPane().getClientProperty("ON_TOP_WINDOW_LISTENER"));
            assertFalse(dialog[0].isAlwaysOnTop());
            // The other always-on-top frame must keep its flag after the dialog releases its own.
            assertTrue(onTop.isAlwaysOnTop());
        } finally {
            SwingUtilities.invokeAndWait(() -> {
                dialog[0].dispose();
                owner.dispose();
                onTop.dispose();
            });
        }
    }
}

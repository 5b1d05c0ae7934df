/*
 * Builds a NewPageHost in a dialog owned by a new main window, then clicks its order-defaults
 * button on the event thread. Meanwhile a helper thread waits for a showing dialog whose first
 * content child is a JOptionPane and sets that pane's value to OK. Afterwards the settings'
 * default key must carry the page's name, and the context's order defaults must hold an entry of
 * kind DEFAULT under that name. Cleanup disposes the dialog and the window only when the window
 * was built.
 */
package veldaren.newpage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import belvalio.ShowOrderType;
import jalrotor.AccountSelection;
import jclient.ClientContext;
import jclient.MainWindow;
import jfix.OrderKind;
import ji18n.Language;

/**
 * Page settings: the order defaults button edits the defaults the page names; a page naming none
 * takes its own under its name, and the confirmed defaults are kept under that name.
 */
class PageOrderDefaultsTest {
    @Test
    void confirmedDefaultsAreKeptUnderThePageName() throws Exception {
        ClientContext context = ClientContext.getInstance();
        PageSettings settings = new PageSettings("Defaults_Button_Page", "Defaults_Button_Page", "", 6, "Default", true,
                true, ShowOrderType.SHOW_ALL_ORDERS, true, AccountSelection.DEFAULT, null, null, false);
        MainWindow[] window = new MainWindow[1];
        JDialog[] dialog = new JDialog[1];
        // The thread is created here but started only once the dialog holding the host exists.
        Thread confirm = new Thread(PageOrderDefaultsTest::confirmEditor);
        try {
            SwingUtilities.invokeAndWait(() -> {
                context.setClientFrame(null);
                window[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
                window[0].initialize();
                dialog[0] = new JDialog(window[0]);
                dialog[0].add(new NewPageHost(settings, true));
            });
            confirm.start();
            // The test thread is held by invokeAndWait until the click's handling returns, so the
            // helper thread answers the editor instead.
            SwingUtilities.invokeAndWait(() -> find(dialog[0].getContentPane(), Language.getString("Order_Defaults") + "...").doClick());
            // The join is capped at 10 s, the same as the helper's polling limit.
            confirm.join(10000);
            // The page's defaults key takes the page's own name.
            assertEquals("Defaults_Button_Page", settings.getDefaultKey().getName());
            // The confirmed defaults are stored under that name as kind DEFAULT.
            assertNotNull(context.getOrderDefaults().find("Defaults_Button_Page", OrderKind.DEFAULT));
        } finally {
            SwingUtilities.invokeAndWait(() -> {
                if (window[0] != null) {
                    dialog[0].dispose();
                    context.getFrameManager().unregister(window[0]);
                    window[0].dispose();
                }
            });
        }
    }

    /** Waits for the defaults' editor and confirms it. */
    private static void confirmEditor() {
        // Polls every 50 ms for up to 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                // Any showing JDialog whose first content child is a JOptionPane is taken as the
                // defaults editor.
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    // Setting the pane's value to OK_OPTION, posted to the event thread, is what
                    // pressing its OK button does.
                    SwingUtilities.invokeLater(() -> pane.setValue(JOptionPane.OK_OPTION));
                    return;
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the polling without confirming.
                return;
            }
        }
    }

    /**
     * Depth-first search that matches buttons by their text only and returns the first hit, or
     * null when none matches.
     */
    private static AbstractButton find(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
                return (AbstractButton) child;
            }
            if (child instanceof Container) {
                AbstractButton found = find((Container) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

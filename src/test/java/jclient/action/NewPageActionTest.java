/*
 * Checks the New Page item of a view panel. It opens the page settings dialog, and confirming that
 * dialog with a name adds one page tab of that name to the window and selects it. A new main
 * window is built on the event thread and every other showing frame is disposed. The item is
 * clicked with invokeLater so the test thread stays free. It polls for the dialog, fills in the
 * name and presses OK on the event thread, then counts the tabs.
 */
package jclient.action;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.MainWindow;

import trader.tab.PageTab;

import veldaren.newpage.PageSettingsDialog;

/** Window > New Page: the settings dialog, confirmed, opens a page of that name in the window. */
class NewPageActionTest {
    @Test
    void newPageItemOpensThePageNamedInTheDialog() throws Exception {
        ClientContext context = ClientContext.getInstance();
        MainWindow[] window = new MainWindow[1];
        SwingUtilities.invokeAndWait(() -> {
            // the window built is the main window, whose page actions New Page runs, whatever tests ran before
            context.setClientFrame(null);
            // findFreeSlot gives the window a place in the frame manager, which finally releases
            // with unregister.
            window[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
            window[0].initialize();
            // a frame another test left showing could be the active one, which a new page would join
            for (java.awt.Frame frame : java.awt.Frame.getFrames()) {
                if (frame != window[0] && frame.isShowing()) {
                    frame.dispose();
                }
            }
        });
        try {
            int pages = window[0].getTabs().getCount();
            // invokeLater rather than invokeAndWait: if the dialog is modal, a waiting call would
            // not return until it closed, and the test could never fill it in.
            SwingUtilities.invokeLater(() -> new ViewPanel(window[0]).createNewPageItem().doClick());
            PageSettingsDialog dialog = null;
            // Polls up to 100 times at 50 ms, about five seconds, for a showing page settings
            // dialog.
            for (int i = 0; i < 100 && dialog == null; i++) {
                Thread.sleep(50);
                for (Window w : Window.getWindows()) {
                    if (w instanceof PageSettingsDialog && w.isShowing()) {
                        dialog = (PageSettingsDialog) w;
                    }
                }
            }
            assertTrue(dialog != null, "page settings dialog shown");
            PageSettingsDialog shown = dialog;
            SwingUtilities.invokeAndWait(() -> {
                // The first text field met in a depth-first search of the dialog is taken as the
                // page name.
                firstTextField(shown).setText("Bonds");
                shown.getOkButton().doClick();
            });
            // Lets events queued by OK run, so the new tab is in place before the count is read.
            SwingUtilities.invokeAndWait(() -> { });
            assertEquals(pages + 1, window[0].getTabs().getCount());
            assertTrue(window[0].getSelectedTab() instanceof PageTab);
            assertEquals("Bonds", window[0].getSelectedTab().getName());
        } finally {
            SwingUtilities.invokeAndWait(() -> {
                // Unregistering before disposing frees the window's slot for windows that later
                // tests build.
                context.getFrameManager().unregister(window[0]);
                window[0].dispose();
            });
        }
    }

    /**
     * Depth-first in component order; returns the first text field found, or null when the
     * container holds none.
     */
    private static JTextField firstTextField(Container container) {
        for (Component c : container.getComponents()) {
            if (c instanceof JTextField) {
                return (JTextField) c;
            }
            if (c instanceof Container) {
                JTextField field = firstTextField((Container) c);
                if (field != null) {
                    return field;
                }
            }
        }
        return null;
    }
}

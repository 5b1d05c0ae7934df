/*
 * Opens a main window, then on the event thread builds a NewPageHost in a dialog, selects the
 * layout item through the combo, and applies the settings. Meanwhile a helper thread waits for the
 * LayoutDialog this opens and presses its OK button. Afterwards the settings must name a layout
 * other than "Default" that the context's layouts can find. Applying a page with that name must
 * make that same Layout the current page's layout. The helper thread is needed because the test
 * thread is held in invokeAndWait and cannot watch for the editor itself.
 */
package veldaren.newpage;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import belvalio.ShowOrderType;
import jalrotor.AccountSelection;
import jclient.ClientContext;
import jclient.MainWindow;
import jcolumn.Layout;
import jcolumn.LayoutDialog;

/**
 * New page: the layout combo's other-layouts entry makes a new layout in the layout editor, the
 * combo then offers and selects it, and the page opened with it shows that layout.
 */
class PageLayoutComboTest {
    @Test
    void otherLayoutsEntryMakesTheLayoutTheNewPageShows() throws Exception {
        ClientContext context = ClientContext.getInstance();
        MainWindow[] window = new MainWindow[1];
        PageSettings settings = new PageSettings("Layout_Page", "Layout_Page", "", 6, "Default", true, true,
                ShowOrderType.SHOW_ALL_ORDERS, true, AccountSelection.DEFAULT, null, null, false);
        try {
            SwingUtilities.invokeAndWait(() -> {
                // the window built is the main window, which a new page joins, whatever tests ran before
                context.setClientFrame(null);
                window[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
                window[0].initialize();
            });
            // The helper starts before the event-thread call, so it is already polling when the
            // editor appears.
            Thread editor = new Thread(PageLayoutComboTest::confirmLayoutEditor);
            editor.start();
            SwingUtilities.invokeAndWait(() -> {
                NewPageHost host = new NewPageHost(settings, true);
                JDialog dialog = new JDialog(window[0]);
                dialog.add(host);
                // The item comes from NewPageHost.getSelectedLayout. The test expects choosing it
                // through the combo to open the layout editor.
                comboOf(host).setSelectedItem(NewPageHost.getSelectedLayout(host));
                // applySettings must report success once the editor has been confirmed.
                assertTrue(host.applySettings("", -1));
                dialog.dispose();
            });
            // The join is capped at 10 s, the same limit as the helper's polling. If the editor
            // never shows, the helper gives up and the checks below fail.
            editor.join(10000);
            // The layout made in the editor is recorded in the settings by name.
            String layoutName = settings.getLayoutName();
            assertNotEquals("Default", layoutName);
            Layout layout = context.getLayouts().findLayout(layoutName);
            assertNotNull(layout);
            // The page is applied with the same name, title and options as the settings, but with
            // the new layout's name.
            SwingUtilities.invokeAndWait(() -> context.getPageManager().applyPage(settings.getName(), settings.getTitle(),
                    "", 6, layoutName, true, ShowOrderType.SHOW_ALL_ORDERS, AccountSelection.DEFAULT, null, null,
                    false, true));
            // assertSame requires the very Layout object registered with the context, not an equal
            // copy.
            assertSame(layout, window[0].getCurrentPage().getLayout());
        } finally {
            if (window[0] != null) {
                SwingUtilities.invokeAndWait(() -> {
                    context.getFrameManager().unregister(window[0]);
                    window[0].dispose();
                });
            }
        }
    }

    /**
     * Searches only the host's direct children and returns the first JComboBox. It fails with an
     * AssertionError when there is none.
     */
    private static JComboBox comboOf(Container host) {
        for (Component c : host.getComponents()) {
            if (c instanceof JComboBox) {
                return (JComboBox) c;
            }
        }
        throw new AssertionError("no layout combo");
    }

    /** Waits for the layout editor and confirms it. */
    private static void confirmLayoutEditor() {
        // Polls every 50 ms for up to 10 s for a showing LayoutDialog.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (w instanceof LayoutDialog && w.isShowing()) {
                    // Only the search runs on this thread. The click is posted to the event
                    // thread, where Swing components are to be used.
                    SwingUtilities.invokeLater(() -> clickOk(w));
                    return;
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the polling without clicking.
                return;
            }
        }
    }

    /**
     * Depth-first search for a button whose component name, not its text, is "OK". It clicks the
     * first one found and returns true, so the recursion stops at the first hit.
     */
    private static boolean clickOk(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && "OK".equals(child.getName())) {
                ((AbstractButton) child).doClick();
                return true;
            }
            if (child instanceof Container && clickOk((Container) child)) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Checks that clicking Insert Row in a new main window's edit menu adds exactly one row to the
 * window's current page. The window is built, unregistered and disposed on the event thread.
 */
package jclient.action.ui2menu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.MainWindow;
import jclient.TablePage;

/** Edit > Insert Row adds a row to the main window's current page. */
class EditMenuTest {
    @Test
    void insertRowAddsARowToThePage() throws Exception {
        ClientContext context = ClientContext.getInstance();
        MainWindow[] window = new MainWindow[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                window[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
                window[0].initialize();
            });
            // The page is fetched once, so both counts come from the page the item acted on.
            TablePage page = window[0].getCurrentPage();
            int rows = page.getRowCount();
            SwingUtilities.invokeAndWait(() -> {
                // The action manager hands back the window's menu by its class.
                EditMenu menu = (EditMenu) window[0].getActionManager().getMenu(EditMenu.class);
                EditMenu.getInsertRowItem(menu).doClick();
            });
            assertEquals(rows + 1, page.getRowCount());
        } finally {
            // Cleanup is skipped when the window was never built, so a construction error is not
            // hidden by a NullPointerException.
            if (window[0] != null) {
                SwingUtilities.invokeAndWait(() -> {
                    context.getFrameManager().unregister(window[0]);
                    window[0].dispose();
                });
            }
        }
    }
}

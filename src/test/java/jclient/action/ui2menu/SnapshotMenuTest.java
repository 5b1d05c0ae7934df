/*
 * Checks the first item of a main window's snapshot menu. After refreshState with a row selected,
 * the item is enabled, and clicking it adds exactly one request for that row's contract to the
 * quote controller's request list. Building the window, selecting the row and clicking all run in
 * one event-thread task. The request list is read before and after that task.
 */
package jclient.action.ui2menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.Contract;
import jclient.MainWindow;
import jclient.Row;
import jclient.TablePage;

/** Snapshot > quote of the main window's menu asks once for a quote of the page's selected row. */
class SnapshotMenuTest {
    @Test
    void snapshotQuoteRequestsAQuoteOfTheSelectedRow() throws Exception {
        ClientContext context = ClientContext.getInstance();
        MainWindow[] window = new MainWindow[1];
        Contract contract = new Contract(91827364, "SNAPX", "SMART", "USD", "STK", null);
        // The same list object is read again after the click, and counting from its starting size
        // ignores requests that earlier tests left in it.
        List requests = context.getRfqManager().getQuoteController().getRequests();
        int before = requests.size();
        try {
            SwingUtilities.invokeAndWait(() -> {
                window[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
                window[0].initialize();
                TablePage page = window[0].getCurrentPage();
                page.insertRow(-1, new Row(contract));
                page.getTable().setRowSelectionInterval(0, 0);
                SnapshotMenu menu = (SnapshotMenu) window[0].getActionManager().getMenu(SnapshotMenu.class);
                // refreshState runs after the selection, so the item's enabled state reflects the
                // selected row.
                menu.refreshState();
                assertTrue(menu.getFirstItem().isEnabled());
                menu.getFirstItem().doClick();
            });
            assertEquals(before + 1, requests.size());
            // The newest request must equal the contract itself; Contract's equals decides the
            // match.
            assertEquals(contract, requests.get(requests.size() - 1));
        } finally {
            if (window[0] != null) {
                SwingUtilities.invokeAndWait(() -> {
                    context.getFrameManager().unregister(window[0]);
                    window[0].dispose();
                });
            }
        }
    }
}

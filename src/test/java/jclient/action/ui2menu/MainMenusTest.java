/*
 * Checks the Items, Tools and main menu actions of a main window against its current page. Items >
 * Insert Row adds a row, and the trade and clear items are enabled only on a writable page. Two
 * Tools items follow the type of the selected row's contract. Refreshing the main menu hands the
 * selected row to the hotkeys' menu registry. Each test gets a new window and a new temporary
 * settings directory, built before it and torn down after it on the event thread. All assertions
 * also run on that thread.
 */
package jclient.action.ui2menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.Contract;
import jclient.MainWindow;
import jclient.Row;
import jclient.TablePage;

/** The main window's Items and Tools menus act on, and follow, the current page's selected row. */
class MainMenusTest {
    /**
     * The single client context; windows come and go with each test, but this instance stays.
     */
    private final ClientContext context = ClientContext.getInstance();
    private MainWindow window;

    @BeforeEach
    void openWindow() throws Exception {
        // A new settings directory for each test keeps one test's saved settings from reaching the
        // next.
        System.setProperty("settings.dir", Files.createTempDirectory("menus").toString());
        SwingUtilities.invokeAndWait(() -> {
            context.setClientFrame(null);
            window = new MainWindow(context, context.getFrameManager().findFreeSlot());
            window.initialize();
        });
    }

    @AfterEach
    void closeWindow() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            context.getFrameManager().unregister(window);
            window.dispose();
            context.setClientFrame(null);
        });
    }

    /** Items > Insert Row adds a row to the current page; the order ticket is offered on a page that trades. */
    @Test
    void itemsMenuInsertsARowAndOffersTheTicketOnATradingPage() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ItemsMenu items = (ItemsMenu) window.getActionManager().getMenu(ItemsMenu.class);
            TablePage page = window.getCurrentPage();
            int rows = page.getRowCount();
            items.getFixedItem().doClick();
            assertEquals(rows + 1, page.getRowCount());

            // refresh recomputes the item states from the current page, so the states are read
            // only after calling it.
            items.refresh();
            assertTrue(items.getTradeItem().isEnabled());
            // A read-only page disables trade and clear; finally makes the page writable again
            // even if an assertion fails.
            page.setReadOnly(true);
            try {
                items.refresh();
                assertFalse(items.getTradeItem().isEnabled());
                assertFalse(items.getClearItem().isEnabled());
            } finally {
                page.setReadOnly(false);
            }
        });
    }

    /** Tools: Option Trader is offered for a stock row, not for a row without options or for no row. */
    @Test
    void toolsMenuFollowsTheSelectedInstrument() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ToolsMenu tools = (ToolsMenu) window.getActionManager().getMenu(ToolsMenu.class);
            TablePage page = window.getCurrentPage();
            page.insertRow(-1, new Row(new Contract(272093, "MSFT", "SMART", "USD", "STK", null)));
            page.insertRow(-1, new Row(new Contract(12087792, "EUR", "FXCONV", "USD", "CASH", null)));
            // Rows are appended, so after both inserts the stock row is second from last and the
            // cash row last; a page of 3 rows becomes 5, with the stock at index 3 and the cash at
            // 4.
            int stock = page.getRowCount() - 2;

            tools.refresh();
            // With no row selected, the seventh item is off.
            assertFalse(ToolsMenu.getSeventhItem(tools).isEnabled());

            page.getTable().setRowSelectionInterval(stock, stock);
            tools.refresh();
            // A stock row turns on both the seventh item and the fifth item.
            assertTrue(ToolsMenu.getSeventhItem(tools).isEnabled());
            assertTrue(ToolsMenu.getFifthItem(tools).isEnabled());

            page.getTable().setRowSelectionInterval(stock + 1, stock + 1);
            tools.refresh();
            // Selecting the cash row, which has no options, turns the seventh item off again.
            assertFalse(ToolsMenu.getSeventhItem(tools).isEnabled());
        });
    }

    /** The main menu registers with the hotkeys' menu registry and, on refresh, tells it the selected row. */
    @Test
    void mainMenuTellsTheRegistryTheSelectedRow() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Building the action is enough to register it; a non-null scope for it in the
            // registry shows that it did.
            MainMenuAction menu = new MainMenuInitAction(window);
            ClientContext.MenuRegistry registry = context.getHotkeys().getMenuRegistry();
            assertTrue(registry.getScope(menu) != null);
            TablePage page = window.getCurrentPage();
            page.insertRow(-1, new Row(new Contract(265598, "AAPL", "SMART", "USD", "STK", null)));
            int last = page.getRowCount() - 1;
            page.getTable().setRowSelectionInterval(last, last);
            menu.refresh();
            // refresh passes the selected row to the registry; after the selection is cleared, the
            // next refresh sets the registry's row back to null.
            assertEquals(page.getRow(last), registry.getMenuRow());
            page.getTable().clearSelection();
            menu.refresh();
            assertEquals(null, registry.getMenuRow());
        });
    }
}

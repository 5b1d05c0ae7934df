/*
 * Round-trips the main window's pages through the settings file. Each test changes pages, rows,
 * columns or windows on the event thread and runs the Settings > Save action. It then reads the
 * file into a new Settings, applies it to the ClientContext, rebuilds the pages and checks what
 * came back. The tests share the one ClientContext and the file at Settings.filePath, so each one
 * deletes the file and disposes its windows in finally.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import belvalio.Settings;

import jcolumn.ColumnRegistry;
import jcolumn.StandardColumns;

import trader.tab.DetachedPage;
import trader.tab.PageContent;

/** Settings > Save keeps the main window's pages with their rows and columns (an inserted High column too, and a second page's own Open column, and the Status column shows order rows' states); opening the settings file brings them back. */
class SavedPagesTest {
    @Test
    void theSavedPagesOpenAgainWithTheirRowsAndColumns() throws Exception {
        ClientContext context = ClientContext.getInstance();
        // The path is taken from the context before anything is saved, so the finally block
        // deletes the same file the save writes.
        File file = new File(Settings.filePath(context));
        MainWindow[] window = new MainWindow[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                window[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
                window[0].initialize();
                TablePage page = window[0].getCurrentPage();
                page.insertRow(-1, new Row(new Contract(8314, "IBM", "", "", "", null)));
                // Deletes the column at index 2 and then appends High, so the layout keeps the
                // default column count with one column replaced. With a default of N columns, N-1
                // after the delete becomes N again, which is what the size assertion below
                // expects.
                context.getControllers().getColumnController().deleteColumn(page.getTable(),
                        (jcolumn.Column) page.getLayout().getColumns().get(2));
                page.getLayout().getColumns().add(StandardColumns.HIGH);
                // Opening a PageContent named Tech adds a second tab, read back later as
                // getTabs().get(1).
                new PageContent("Tech").open(context, window[0]);
                // a second page of the default columns gets an Open column of its own
                window[0].getTabs().get(1).getPage().getLayout().getColumns().add(StandardColumns.OPEN);
                jclient.action.ui2menu.SettingsMenu.createSaveAction(window[0]).actionPerformed(null);
                // the rows change after the save
                window[0].getTabs().get(0).getPage().deleteRows(new int[] {0});
            });
            Settings settings = new Settings();
            assertTrue(settings.read(context), "settings read");
            SwingUtilities.invokeAndWait(() -> {
                context.applySettings(settings);
                // The rebuild follows applySettings so that the window's tabs reflect the settings
                // just read before any lookups below.
                context.getPageManager().rebuild();
            });
            assertEquals("Tech", window[0].getTabs().get(1).getName());
            jcolumn.Layout tech = window[0].getTabs().get(1).getPage().getLayout();
            assertNotNull(tech.getColumn(StandardColumns.OPEN.getId()), "the second page keeps its own columns");
            assertNull(tech.getColumn(StandardColumns.HIGH.getId()), "the first page's High column stays on the first page");
            TablePage page = window[0].getTabs().get(0).getPage();
            assertEquals(1, page.getRowCount());
            assertEquals("IBM", page.getContract(0).getSymbol());
            assertEquals(8314, page.getContract(0).getConid());
            // A fresh default layout from ColumnRegistry gives the count to compare with.
            assertEquals(ColumnRegistry.defaultColumns.createLayout().getColumns().size(),
                    page.getLayout().getColumns().size(), "the deleted column stays out");
            assertEquals("High", page.getLayout().getColumn(StandardColumns.HIGH.getId()).getHeaderText());
            // A new Cell on the restored contract, with its state set to NONE, is read through
            // column id 3301 and must show Not sent.
            Cell order = new Cell(page.getContract(0));
            order.setState(jfix.FixOrderState.NONE);
            assertEquals("Not sent", page.getLayout().getColumn(3301).getValue(order), "an order row's status");
        } finally {
            file.delete();
            // window[0] is still null if building the window failed, and disposal is then skipped.
            if (window[0] != null) {
                SwingUtilities.invokeAndWait(() -> {
                    context.getFrameManager().unregister(window[0]);
                    window[0].dispose();
                });
            }
        }
    }

    @Test
    void restoredRowsAreDefinedAsTheTypedRowsTheyWereSavedAs() throws Exception {
        ServerLogon logon = new ServerLogon("rows");
        // The logon's session becomes the client connection, so the typed symbols can be looked up
        // on the server.
        ClientContext context = logon.connect();
        File file = new File(Settings.filePath(context));
        MainWindow[] window = new MainWindow[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                window[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
                context.setClientFrame(window[0]);
                window[0].initialize();
                TablePage page = window[0].getCurrentPage();
                page.insertRow(-1, new Row());
                page.insertRow(-1, new Row());
                // A stock and a future are typed into two empty rows and resolved asynchronously,
                // so waitForDefinitions polls before the first assertion.
                page.getSymbolEntry().enterSymbol("IBM", page.getRow(0));
                page.getSymbolEntry().enterSymbol("ES FUT", page.getRow(1));
            });
            TablePage typed = window[0].getCurrentPage();
            waitForDefinitions(typed);
            assertEquals("ES", typed.getLayout().getColumn(0).getValue(typed.getRow(1)), "the typed future's Symbol cell");
            // The future's conid and the index of the tab holding this page are noted before the
            // save, so the page at that tab after the rebuild can be compared with them.
            int future = typed.getContract(1).getConid();
            int tab = 0;
            while (window[0].getTabs().get(tab).getPage() != typed)
                tab++;
            SwingUtilities.invokeAndWait(() -> jclient.action.ui2menu.SettingsMenu.createSaveAction(window[0]).actionPerformed(null));
            Settings settings = new Settings();
            assertTrue(settings.read(context), "settings read");
            SwingUtilities.invokeAndWait(() -> {
                context.applySettings(settings);
                // as at a start, the pages open before the session connects
                context.setConnection(null);
                context.getPageManager().rebuild();
                logon.connect();
            });
            TablePage page = window[0].getTabs().get(tab).getPage();
            waitForDefinitions(page);
            Contract ibm = page.getContract(0);
            assertEquals("IBM STK SMART USD", ibm.getSymbol() + " " + ibm.getSecType() + " " + ibm.getExchange() + " " + ibm.getCurrency());
            assertEquals("FUT", page.getContract(1).getSecType(), "the row saved as a future is one again");
            assertEquals(future, page.getContract(1).getConid());
            // a quote matrix cell keeps (symbol, width, height): its height is no contract id
            TickerEntry cell = new TickerEntry();
            cell.set("FDSIB");
            cell.set(4);
            cell.set(1);
            cell.setType(1);
            ArTickerEntry cells = new ArTickerEntry();
            cells.add(cell);
            SwingUtilities.invokeAndWait(() -> belvalio.MainContent.loadEntries(context, page, cells, 0));
            for (int i = 0; i < 100 && page.getContract(2).getExchange().isEmpty(); i++)
                Thread.sleep(100);
            assertEquals(stubserver.StubServer.contractId("FDSIB"), page.getContract(2).getConid());
        } finally {
            file.delete();
            if (window[0] != null) {
                SwingUtilities.invokeAndWait(() -> {
                    context.getFrameManager().unregister(window[0]);
                    window[0].dispose();
                });
            }
            logon.close();
        }
    }

    /**
     * Polls up to 100 times, 100 ms apart (about ten seconds), until rows 0 and 1 both have a
     * non-empty exchange, which is taken as the sign that their contracts are defined. On timeout
     * it returns silently, and the later assertions fail instead.
     */
    private static void waitForDefinitions(TablePage page) throws InterruptedException {
        for (int i = 0; i < 100 && !(page.getContract(0).getExchange().length() > 0 && page.getContract(1).getExchange().length() > 0); i++)
            Thread.sleep(100);
    }

    @Test
    void aDetachedPageAndTheMainWindowsBoundsOpenAgainAndAttachKeepsTheSize() throws Exception {
        ClientContext context = ClientContext.getInstance();
        File file = new File(Settings.filePath(context));
        MainWindow[] window = new MainWindow[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                window[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
                window[0].initialize();
                // These bounds, 20, 30, 1000 by 700, are checked after the simulated restart, and
                // the 1000 by 700 size again after the page is attached back.
                window[0].setBounds(20, 30, 1000, 700);
                window[0].setVisible(true);
                new PageContent("Tech").open(context, window[0]);
                // detach runs after Tech is opened; the restored settings are expected to put a
                // DetachedPage with a Tech tab at frame index 1.
                window[0].detach();
                jclient.action.ui2menu.SettingsMenu.createSaveAction(window[0]).actionPerformed(null);
                // Closing every frame before the read imitates a fresh start, so the new
                // MainWindow and the reopened windows can only come from the file.
                closeFrames(context);
            });
            // the next start: the settings read, a new main window, the windows the settings keep
            Settings settings = new Settings();
            assertTrue(settings.read(context), "settings read");
            SwingUtilities.invokeAndWait(() -> {
                context.applySettings(settings);
                window[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
                context.setClientFrame(window[0]);
                window[0].initialize();
                window[0].setVisible(true);
                context.getTabs().restoreSettings(false);
            });
            assertEquals(new java.awt.Rectangle(20, 30, 1000, 700), window[0].getBounds(), "the main window's bounds");
            DetachedPage detached = (DetachedPage) context.getFrameManager().getFrame(1);
            assertEquals("Tech", detached.getTabs().get(0).getName(), "the detached page opens again");
            // Moving the main window's content to the detached frame attaches the page back, and
            // the main window must keep its 1000 by 700 size.
            SwingUtilities.invokeAndWait(() -> window[0].moveToFrame(detached));
            assertEquals(new java.awt.Dimension(1000, 700), window[0].getSize(), "Attach Page keeps the main window's size");
            // Settings > History of the file: its detached page opens in a window of its own again
            Settings again = new Settings();
            assertTrue(again.read(context), "settings read");
            SwingUtilities.invokeAndWait(() -> {
                context.applySettings(again);
                context.getPageManager().rebuild();
            });
            DetachedPage reopened = (DetachedPage) context.getFrameManager().getFrame(1);
            assertNotNull(reopened, "the file's detached page opens in a window of its own");
            assertEquals("Tech", reopened.getTabs().get(0).getName());
        } finally {
            file.delete();
            SwingUtilities.invokeAndWait(() -> closeFrames(context));
        }
    }

    /**
     * Unregisters and disposes every frame in the frame manager's list. It runs on the event
     * thread both at the simulated restart and in finally.
     */
    private static void closeFrames(ClientContext context) {
        for (Object frame : context.getFrameManager().getFrameList()) {
            context.getFrameManager().unregister((BaseClientFrame) frame);
            ((BaseClientFrame) frame).dispose();
        }
    }
}

/*
 * Checks the Settings menu's save and open actions for a main window. The first test deletes the
 * settings file and saves it through the save action. It reads the file back and checks that the
 * settings checker accepts it but refuses an unrelated XML file. The second logs a server session
 * on, saves a window holding one row and removes the main toolbar item. It then opens the saved
 * file through the chooser and waits until the reopened page's first row has a valid last price.
 * Finally it checks that no DISCONNECTED message arrived and that the toolbar shows the saved
 * settings again, main item first.
 */
package jclient.action.ui2menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import belvalio.Settings;
import jclient.ClientContext;
import jclient.Contract;
import jclient.MainWindow;
import jclient.MarketData;
import jclient.MarketRecord;
import jclient.Row;
import jclient.ServerLogon;

import jtoolbar.JtsToolbar;
import jtoolbar.ToolbarItem;

import obtator.jconnection.ConnectionMessage;

/** Settings > Save writes the main window's settings file, and opening a settings file reads it back (the session logs on again, the pages' rows get their data and the main toolbar shows the file's items); another XML file is refused. */
class SettingsMenuTest {
    @Test
    void theSavedSettingsFileIsReadAgain() throws Exception {
        ClientContext context = ClientContext.getInstance();
        MainWindow[] window = new MainWindow[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                window[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
                window[0].initialize();
            });
            // The path comes from the context, so it is the same file the save action writes and
            // Settings.read loads.
            File file = new File(Settings.filePath(context));
            // Deleting first means isFile below shows this save wrote the file, not an earlier
            // run.
            file.delete();
            SwingUtilities.invokeAndWait(() -> SettingsMenu.createSaveAction(window[0]).actionPerformed(null));
            assertTrue(file.isFile(), "settings saved");
            // read reports with true that it loaded the settings from the file.
            assertTrue(new Settings().read(context), "settings read");
            assertTrue(context.getSettingsChecker().accepts(file.getPath()), "a saved settings file may be opened");
            File other = new File(file.getParentFile(), "other.xml");
            // Well-formed XML with a different root element, so the checker must tell settings
            // files apart by more than being XML.
            java.nio.file.Files.writeString(other.toPath(), "<?xml version=\"1.0\"?>\n<other/>\n");
            assertFalse(context.getSettingsChecker().accepts(other.getPath()), "another XML file is refused");
            other.delete();
        } finally {
            if (window[0] != null) {
                SwingUtilities.invokeAndWait(() -> {
                    context.getFrameManager().unregister(window[0]);
                    window[0].dispose();
                });
            }
        }
    }

    @Test
    void openingTheSettingsLogsOnAgainQuietlyAndThePagesRowsGetTheirData() throws Exception {
        ClientContext context = ClientContext.getInstance();
        MainWindow[] window = new MainWindow[1];
        File file = new File(Settings.filePath(context));
        // try-with-resources closes the logon even when an assertion fails.
        try (ServerLogon logon = new ServerLogon("sam")) {
            logon.connect();
            // Clearing the messages from connecting leaves only those that arrive later for the
            // check at the end.
            logon.messages.clear();
            // the logon's dispatcher is how the program reconnects (MessageDispatcher.onLogon)
            context.setReconnect(logon.login.getNode().getHandler()::reconnect);
            SwingUtilities.invokeAndWait(() -> {
                window[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
                window[0].initialize();
                // The contract carries only an id and a symbol, with empty exchange, currency and
                // type.
                window[0].getCurrentPage().insertRow(-1, new Row(new Contract(8314, "IBM", "", "", "", null)));
                SettingsMenu.createSaveAction(window[0]).actionPerformed(null);
                // an item removed after the save comes back with the file
                JtsToolbar toolbar = ClientContext.getMainFrame().getJtsToolbar();
                // Removing the main item after the save means finding it first in the toolbar
                // later shows that the file's toolbar settings took over; itemsChanged applies the
                // removal.
                toolbar.removeItem(JtsToolbar.MAIN_ITEM);
                toolbar.itemsChanged();
            });
            // invokeLater so the test thread stays free to find and answer the file chooser.
            SwingUtilities.invokeLater(() -> SettingsMenu.openSettingsAction(context, window[0]));
            JFileChooser chooser = null;
            // Polls up to 100 times at 100 ms for a showing dialog whose first content component
            // is a file chooser.
            for (int i = 0; i < 100 && chooser == null; i++) {
                Thread.sleep(100);
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JFileChooser) {
                        chooser = (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
                    }
                }
            }
            JFileChooser approved = chooser;
            SwingUtilities.invokeAndWait(() -> {
                approved.setSelectedFile(file);
                approved.approveSelection();
            });
            MarketData[] data = new MarketData[1];
            // Waits up to about ten seconds until the first row of the main frame's first tab has
            // market data with a valid last price; the main frame is read on each pass, not taken
            // from window[0].
            for (int i = 0; i < 100 && (data[0] == null || !MarketRecord.isValid(data[0].getLastPrice())); i++) {
                Thread.sleep(100);
                // the pages open again in the session's main window
                SwingUtilities.invokeAndWait(() -> {
                    Row row = ClientContext.getMainFrame().getTabs().get(0).getPage().getRow(0);
                    // A missing row or instrument counts as no data yet, so the loop keeps waiting
                    // instead of throwing.
                    data[0] = row == null || row.getInstrument() == null ? null : row.getInstrument().getMarketData();
                });
            }
            assertTrue(data[0] != null && MarketRecord.isValid(data[0].getLastPrice()), "the page's row has no market data after the reconnect");
            assertTrue(logon.messages.stream().noneMatch(m -> m.getId() == ConnectionMessage.DISCONNECTED), "the planned disconnect is told as a loss");
            // the main window's toolbar shows and edits the settings taken over, which are saved at exit
            SwingUtilities.invokeAndWait(() -> {
                JtsToolbar toolbar = ClientContext.getMainFrame().getJtsToolbar();
                // assertSame: the toolbar holds the context's toolbar setting object itself, so
                // edits made in the toolbar change the setting that is saved.
                assertSame(context.getSettings().getToolbarSetting(), toolbar.getSettings());
                // The client property keyed by ToolbarItem.class tells which item a toolbar
                // component shows; the main item must be the first component.
                assertEquals(JtsToolbar.MAIN_ITEM, ((JComponent) toolbar.getComponent(0)).getClientProperty(ToolbarItem.class));
            });
        } finally {
            // Deleting the saved file keeps later tests from reading it.
            file.delete();
            if (window[0] != null) {
                SwingUtilities.invokeAndWait(() -> {
                    context.getFrameManager().unregister(window[0]);
                    window[0].dispose();
                });
            }
        }
    }
}

/*
 * Checks the Export Tickers action end to end. A new main window gets one stock row, then the
 * action runs later on the event thread. The test waits for its file chooser and picks a file in a
 * temporary directory. It then waits for the message that follows, closes it and reads the file's
 * last line. Dialogs are reached by polling the showing dialogs for a component of a given class.
 */
package jclient.action.ui2menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jclient.ClientContext;
import jclient.Contract;
import jclient.MainWindow;
import jclient.Row;

/** Import Export > Export Tickers writes the page's tickers to the file chosen, one "symbol,type,exchange,currency" line a row. */
class ImportExportMenuTest {

    @Test
    void exportTickersWritesThePageRowsToTheChosenFile(@TempDir Path dir) throws Exception {
        ClientContext context = ClientContext.getInstance();
        MainWindow[] window = new MainWindow[1];
        File target = dir.resolve("page.csv").toFile();
        try {
            SwingUtilities.invokeAndWait(() -> {
                context.setClientFrame(null);
                window[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
                window[0].initialize();
                // Index -1 appends the row at the end of the page, as the row arithmetic in the
                // other menu tests relies on.
                window[0].getCurrentPage().insertRow(-1, new Row(new Contract(8314, "IBM", "SMART", "USD", "STK", null)));
            });
            // invokeLater keeps the test thread free to answer the chooser and message dialogs
            // while the action waits on them; the action is given a null event.
            SwingUtilities.invokeLater(() -> ImportExportMenu.createTickerAction(context, window[0]).actionPerformed(null));

            JFileChooser chooser = (JFileChooser) await(JFileChooser.class);
            SwingUtilities.invokeAndWait(() -> {
                chooser.setSelectedFile(target);
                chooser.approveSelection();
            });
            JOptionPane done = (JOptionPane) await(JOptionPane.class);
            // Setting OK as the option pane's value closes its dialog, so the action can go on and
            // finish.
            SwingUtilities.invokeAndWait(() -> done.setValue(JOptionPane.OK_OPTION));

            List<String> lines = Files.readAllLines(target.toPath());
            // Only the last line is compared, so any lines written before it do not matter. The
            // contract built with exchange, currency and type in that order comes out as
            // "IBM,STK,SMART,USD", with the type moved ahead of the exchange.
            assertEquals(List.of("IBM,STK,SMART,USD"), lines.subList(lines.size() - 1, lines.size()));
        } finally {
            if (window[0] != null) {
                SwingUtilities.invokeAndWait(() -> {
                    context.getFrameManager().unregister(window[0]);
                    window[0].dispose();
                    context.setClientFrame(null);
                });
            }
        }
    }

    /** the component of the kind in a dialog that shows */
    private static Component await(Class<?> kind) throws Exception {
        // Polls up to 200 times at 50 ms, about ten seconds, scanning every showing dialog on the
        // event thread; the found[0] == null check keeps the first match when several dialogs
        // show.
        for (int i = 0; i < 200; i++) {
            Component[] found = new Component[1];
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing() && found[0] == null) {
                        found[0] = find(w, kind);
                    }
                }
            });
            if (found[0] != null) {
                return found[0];
            }
            Thread.sleep(50);
        }
        // Given null, assertNotNull always fails, so running out of tries ends the test with a
        // message naming the missing class, and the return below is not reached.
        assertNotNull(null, "no dialog with a " + kind.getSimpleName());
        return null;
    }

    /**
     * Tests the container itself before its children, depth-first; returns the first component of
     * the class, or null when there is none.
     */
    private static Component find(Container c, Class<?> kind) {
        if (kind.isInstance(c)) {
            return c;
        }
        for (Component child : c.getComponents()) {
            if (child instanceof Container) {
                Component f = find((Container) child, kind);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}

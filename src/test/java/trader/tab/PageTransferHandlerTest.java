/*
 * Drives the transfer handler of a new main window's current page table by direct calls instead of
 * a mouse drag. Two rows are added, and the first is exported to a private clipboard. Importing it
 * while the second row is selected must leave a third row that holds the same contract after that
 * selection. Building the window, inserting rows and the transfer all run on the event thread
 * through invokeAndWait, and the window is unregistered and disposed in the finally block.
 */
package trader.tab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;

import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.Contract;
import jclient.CustomTable;
import jclient.MainWindow;
import jclient.Row;
import jclient.TablePage;

class PageTransferHandlerTest {

  @Test
  void aRowDraggedOnThePageIsDroppedAfterTheSelectedRow() throws Exception {
    ClientContext context = ClientContext.getInstance();
    // A one-element array lets the event-thread lambda assign the window that the test thread
    // reads afterwards, since a captured local must be effectively final.
    MainWindow[] window = new MainWindow[1];
    SwingUtilities.invokeAndWait(() -> {
      window[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
      window[0].initialize();
    });
    try {
      TablePage page = window[0].getCurrentPage();
      CustomTable table = page.getTable();
      // A named Clipboard instance keeps the exported data out of the system clipboard.
      Clipboard clipboard = new Clipboard("drag");
      SwingUtilities.invokeAndWait(() -> {
        page.insertRow(-1, new Row(new Contract(8314, "IBM", "SMART", "USD", "STK", null)));
        page.insertRow(-1, new Row(new Contract(265598, "AAPL", "SMART", "USD", "STK", null)));
        // Row 0 (IBM, conid 8314) is the one exported.
        table.setRowSelectionInterval(0, 0);
        TransferHandler handler = table.getTransferHandler();
        handler.exportToClipboard(table, clipboard, TransferHandler.COPY);
        assertTrue(handler.canImport(table, clipboard.getContents(null).getTransferDataFlavors()));
        // Moving the selection to row 1 (AAPL) before importing sets where the drop lands. The
        // copy is expected at index 2, right after the selected row.
        table.setRowSelectionInterval(1, 1);
        assertTrue(handler.importData(table, clipboard.getContents(null)));
      });
      assertEquals(3, page.getRowCount());
      assertEquals(8314, page.getRow(2).getContract().getConid());
      // The exported string flavour must equal the contract's display name.
      assertEquals(clipboard.getData(DataFlavor.stringFlavor), page.getRow(2).getContract().getDisplayName());
    } finally {
      // Cleanup runs on the event thread even when an assertion failed, so the window does not
      // stay registered with the frame manager.
      SwingUtilities.invokeAndWait(() -> {
        context.getFrameManager().unregister(window[0]);
        window[0].dispose();
      });
    }
  }
}

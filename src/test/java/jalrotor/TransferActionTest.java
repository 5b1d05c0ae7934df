/*
 * Opens an account window, puts one long position of 100 for conid 8314 into its long-positions
 * table and selects it, then clicks the Portfolio menu item whose action is a TransferAction. The
 * clipboard must then hold text built from that position. The window is closed on the event thread
 * at the end.
 */
package jalrotor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jalrotor.defaults.AccountSpec;
import jalrotor.portfolio.PortfolioRow;
import jalrotor.portfolio.PortfolioTable;

import jclient.Contract;

class TransferActionTest {

  @Test
  void transferPutsTheSelectedPositionOnTheClipboard() throws Exception {
    AccountWindowModule module = new AccountWindowModule();
    module.openWindow(new AccountReference(new AccountSpec("DU77")));
    SwingUtilities.invokeAndWait(() -> { });
    PositionController window = AccountWindowModule.getWindow(module);
    // A long position, in the long positions' table of the account panel.
    PortfolioTable table = PositionController.getAccountPanel(window).getIbPortfolio().getLongPortfolio().getTable();
    List rows = new ArrayList();
    rows.add(new PortfolioRow("DU77", new Contract(8314, "IBM", "SMART", "USD", "STK", null), 100));
    SwingUtilities.invokeAndWait(() -> {
      table.getPortfolioTableModel().applyUpdate(rows, new HashSet());
      // other tests' positions may stand in the session's portfolio too: select this one
      for (int i = 0; i < table.getRowCount(); i++) {
        if (table.getPortfolioTableModel().getRow(i).getContract().getConid() == 8314)
          table.setRowSelectionInterval(i, i);
      }
    });
    // The Portfolio menu's Transfer item, as the user picks it.
    JMenu portfolio = window.getJMenuBar().getMenu(1);
    JMenuItem transfer = null;
    for (int i = 0; i < portfolio.getItemCount(); i++) {
      JMenuItem item = portfolio.getItem(i);
      // The item is found by its action type rather than its text or position; the null check
      // skips separators, for which JMenu.getItem returns null.
      if (item != null && item.getAction() instanceof TransferAction)
        transfer = item;
    }
    // If no Transfer item was found, chosen is null and chosen::doClick throws
    // NullPointerException as soon as it is evaluated.
    JMenuItem chosen = transfer;
    SwingUtilities.invokeAndWait(chosen::doClick);
    // FromAccFrame is followed by the conid 8314 and the quantity 100 of the selected row.
    assertEquals("FromAccFrame 8314 100",
        table.getToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
    SwingUtilities.invokeAndWait(() -> module.closeWindow(true));
  }
}

/*
 * Opens the account window for DU5150 and then adds a NetLiquidation value to the account cache
 * after it is open. It clicks the Account menu's refresh item on the event thread and checks that
 * the balance table now shows that later value in row 0, column 1. The window is closed in the
 * finally block, so it is closed even when an assertion fails.
 */
package jalrotor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jalrotor.defaults.AccountSpec;

import trader.cm.AccountCache;

class AccountRefreshTest {

  @Test
  void accountMenuRefreshShowsTheValuesThatCameSinceTheWindowOpened() throws Exception {
    // Points settings.dir at a new empty temporary directory before the module is created, so
    // every run starts with no saved files.
    System.setProperty("settings.dir", Files.createTempDirectory("acctrefresh").toString());
    AccountWindowModule module = new AccountWindowModule();
    module.openWindow(new AccountReference(new AccountSpec("DU5150")));
    // An empty task run with invokeAndWait returns only after the Swing work that openWindow
    // queued has run, so the window can be fetched.
    SwingUtilities.invokeAndWait(() -> { });
    PositionController window = AccountWindowModule.getWindow(module);
    try {
      // The value comes after the window opened, so the table can show it only if the refresh
      // reads the cache again.
      AccountCache.INSTANCE.addValue(new AccountValue(new AccountSpec("DU5150"), "NetLiquidation", "USD", "5150", null));
      JMenu account = window.getJMenuBar().getMenu(0);
      JMenuItem refresh = null;
      for (int i = 0; i < account.getItemCount(); i++) {
        // If several items carry an OwnerDelegateAction, the last one found is kept.
        if (account.getItem(i) != null && account.getItem(i).getAction() instanceof OwnerDelegateAction) {
          refresh = account.getItem(i);
        }
      }
      JMenuItem item = refresh;
      SwingUtilities.invokeAndWait(item::doClick);
      // Flushes any work that the clicked action queued on the event thread before the table is
      // read.
      SwingUtilities.invokeAndWait(() -> { });
      JTable balance = findTable(window.getContentPane(), "Account Balance Table");
      assertEquals("5150", balance.getValueAt(0, 1));
    } finally {
      SwingUtilities.invokeAndWait(() -> module.closeWindow(true));
    }
  }

  /**
   * Searches depth first and returns the first JTable with the given name, or null if there is
   * none.
   */
  private static JTable findTable(Container container, String name) {
    for (Component child : container.getComponents()) {
      JTable found = child instanceof JTable && name.equals(child.getName()) ? (JTable) child
          : child instanceof Container ? findTable((Container) child, name) : null;
      if (found != null)
        return found;
    }
    return null;
  }
}

/*
 * Holds three tests that each close or dispose what they build. The first opens the DU1234 window
 * with a cached balance and checks the title, the table and the saved "Account Window" settings.
 * It then reopens the window through the toolbar. The second feeds long and short IB positions,
 * opens the window, waits for the tables to fill and types into the filter field. The third feeds
 * cash lines in two rounds and reloads only after the first.
 */
package jalrotor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jalrotor.defaults.AccountSpec;
import jalrotor.marketvalue.MarketValueLayoutFactory;
import jalrotor.marketvalue.MarketValueTableModel;
import jalrotor.portfolio.PortfolioRow;
import jalrotor.portfolio.PortfolioTableModel;

import jclient.ClientContext;
import jclient.Contract;

import jtoolbar.JtsToolbar;

import trader.cm.AccountCache;

class AccountWindowModuleTest {

  @Test
  void accountWindowOpensOnItsAccountAndItsSavedStateFollowsIt() throws Exception {
    // The value is cached before the window opens, so the table shows it from the start without a
    // refresh.
    AccountCache.INSTANCE.addValue(new AccountValue(new AccountSpec("DU1234"), "NetLiquidation", "USD", "25000", null));
    AccountWindowModule module = new AccountWindowModule();
    module.openWindow(new AccountReference(new AccountSpec("DU1234")));
    SwingUtilities.invokeAndWait(() -> { });
    PositionController window = AccountWindowModule.getWindow(module);
    assertTrue(module.isOpen());
    assertTrue(window.isVisible());
    assertEquals("Account Window - DU1234", window.getTitle());
    // The balance section shows the account's values.
    JTable balance = findTable(window.getContentPane(), "Account Balance Table");
    assertEquals("25000", balance.getValueAt(0, 1));

    // The saved settings remember the window open, then closed, with its bounds.
    module.refresh();
    // The refresh just before this line writes the window's current state to the settings, so
    // restore is true while the window is open.
    assertTrue(ClientContext.instance().getWindowsSettings().getWindow("Account Window").isRestoreWindow());
    // Closing with false hides the window while the module stays open; the settings then hold
    // restore false and keep the window's width.
    SwingUtilities.invokeAndWait(() -> module.closeWindow(false));
    module.refresh();
    assertFalse(window.isVisible());
    assertTrue(module.isOpen());
    assertFalse(ClientContext.instance().getWindowsSettings().getWindow("Account Window").isRestoreWindow());
    assertEquals(window.getWidth(), ClientContext.instance().getWindowsSettings().getWindow("Account Window").getWidth());
    // Closing with true closes the module's window for good before the toolbar part begins.
    SwingUtilities.invokeAndWait(() -> module.closeWindow(true));

    // The toolbar's Account item opens the session's account window; a second click shows it again.
    JtsToolbar.ACCOUNT_ITEM.getPage().open(null);
    SwingUtilities.invokeAndWait(() -> { });
    // The toolbar opens the context's own module, not the one made above.
    AccountWindowModule session = ClientContext.instance().getAccountWindowModule();
    assertTrue(AccountWindowModule.getWindow(session).isVisible());
    SwingUtilities.invokeAndWait(() -> session.closeWindow(false));
    JtsToolbar.ACCOUNT_ITEM.getPage().open(null);
    // A second open of the hidden window shows it again; the check runs without an event-thread
    // flush first.
    assertTrue(AccountWindowModule.getWindow(session).isVisible());
    SwingUtilities.invokeAndWait(() -> session.closeWindow(true));
  }

  @Test
  void theFilterFieldFiltersTheLongAndTheShortPositions() throws Exception {
    ClientContext.instance().getSettings().getUISettings().setShowMoreOptions(false);
    for (String symbol : new String[] {"IBM", "MSFT"}) {
      for (int quantity : new int[] {100, -100}) {
        // Gives each symbol and sign its own first Contract argument: IBM gives 3100 and 2900,
        // MSFT gives 4100 and 3900.
        PortfolioType.IB.portfolio().onPosition(new PortfolioRow("DU1234",
            new Contract(symbol.length() * 1000 + quantity, symbol, "SMART", "USD", "STK", null), quantity));
      }
    }
    AccountWindowModule module = new AccountWindowModule();
    module.openWindow(new AccountReference(new AccountSpec("DU1234")));
    PositionController window = AccountWindowModule.getWindow(module);
    PortfolioPanel ib = PositionController.getAccountPanel(window).getIbPortfolio();
    PortfolioTableModel longs = ib.getLongPortfolio().getTableModel();
    PortfolioTableModel shorts = ib.getShortPortfolio().getTableModel();
    // Polls up to 100 times 50 ms (5 s), flushing the event thread each time, until both tables
    // hold four rows in total and the window is showing.
    for (int i = 0; i < 100 && (shorts.getRowCount() + longs.getRowCount() < 4 || !window.isShowing()); i++) {
      Thread.sleep(50);
      SwingUtilities.invokeAndWait(() -> { });
    }
    // The short table holds the two -100 positions, one for IBM and one for MSFT.
    assertEquals(2, shorts.getRowCount());
    // the filter's options (More options) show their texts, not their keys
    assertEquals(List.of(), keys(window.getContentPane(), new ArrayList<>()));
    // The first showing text field in the window is taken as the filter field.
    JTextField field = findShowingField(window.getContentPane());
    // Lower-case "ms" must keep only the MSFT rows, one long and one short, and drop both IBM
    // rows.
    SwingUtilities.invokeAndWait(() -> field.setText("ms"));
    SwingUtilities.invokeAndWait(() -> { });
    assertEquals(1, longs.getRowCount());
    assertEquals(1, shorts.getRowCount());
    assertEquals("MSFT", shorts.getRow(0).getContract().getSymbol());
    SwingUtilities.invokeAndWait(() -> module.closeWindow(true));
  }

  @Test
  void theCurrencyTableShowsTheBaseLineThatComesAgainAfterAFill() throws Exception {
    // Builds the currency model directly, without a window, and disposes it at the end.
    MarketValueTableModel currencies = new MarketValueTableModel(MarketValueLayoutFactory.create(), PortfolioType.IB);
    // the window takes the account's lines at opening, then shows those that come again after a fill
    for (double balance : new double[] {200000, 217990.44}) {
      for (String currency : new String[] {"USD", "BASE"}) {
        Position line = new Position(ClientContext.getInstance().primaryAccount(), currency);
        line.setTotalCashBalance(balance);
        // Each line goes through the cache's listener as an IB position for the primary account,
        // USD first and then BASE.
        AccountCache.INSTANCE.getListener().onPosition(line, PortfolioType.IB);
      }
      // Only the first round (200000) is followed by a reload; the second round must reach the
      // model on its own, so both rows end at 217990.44.
      SwingUtilities.invokeAndWait(balance == 200000 ? currencies::reload : () -> { });
    }
    List<String> shown = new ArrayList<>();
    for (int row = 0; row < currencies.getRowCount(); row++) {
      shown.add(currencies.getPosition(row).getCurrency() + " " + currencies.getPosition(row).getTotalCashBalance());
    }
    assertEquals(Arrays.asList("USD 217990.44", "BASE 217990.44"), shown);
    currencies.dispose();
  }

  /** The texts of the labels and buttons under the component that show a key (a text with '_') */
  private static List<String> keys(Component c, List<String> keys) {
    // Only JLabel and AbstractButton texts are checked; for any other component the text is null.
    String text = c instanceof javax.swing.JLabel ? ((javax.swing.JLabel) c).getText()
        : c instanceof javax.swing.AbstractButton ? ((javax.swing.AbstractButton) c).getText() : null;
    if (text != null && text.contains("_"))
      keys.add(text);
    // A component that is not a container has no children, so an empty array ends the recursion
    // there.
    for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0])
      keys(child, keys);
    return keys;
  }

  /**
   * Searches depth first and returns the first JTextField that is showing, or null if there is
   * none.
   */
  private static JTextField findShowingField(Container container) {
    for (Component child : container.getComponents()) {
      JTextField found = child instanceof JTextField && child.isShowing() ? (JTextField) child
          : child instanceof Container ? findShowingField((Container) child) : null;
      if (found != null)
        return found;
    }
    return null;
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

/*
 * Checks that an AccountSharesWindow for account DU55 lists each held symbol with its share count
 * in a JTable, and shows long, short and net totals in ValueFields. Positions are fed into the
 * shared IB portfolio before the window is built and closed again in finally. The find helper
 * walks the content pane to reach the table and the fields whatever their nesting.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jalrotor.PortfolioType;
import jalrotor.defaults.AccountSpec;
import jalrotor.portfolio.PortfolioRow;

import trader.order.confirm.ValueField;

/** The account shares window lists the shares held in each symbol, with the long, short and net totals. */
class AccountSharesWindowTest {

  @Test
  void listsTheSharesHeldWithTheirTotals() throws Exception {
    PortfolioType.IB.portfolio().onPosition(new PortfolioRow("DU55", new Contract(5501, "SHRA", "SMART", "USD", "STK", null), 300));
    PortfolioType.IB.portfolio().onPosition(new PortfolioRow("DU55", new Contract(5502, "SHRB", "SMART", "USD", "STK", null), -100));
    AccountSharesWindow[] window = new AccountSharesWindow[1];
    // Like any Swing window, this one is built on the event thread, and the array carries it out
    // of the lambda.
    SwingUtilities.invokeAndWait(() -> window[0] = new AccountSharesWindow(null, 0, null, new AccountSpec("DU55"), false, null));
    try {
      JTable table = (JTable) find(window[0].getContentPane(), JTable.class).get(0);
      List<String> rows = new ArrayList<>();
      for (int i = 0; i < table.getRowCount(); i++) {
        // Each row becomes "symbol=shares"; the second column holds a double, so SHRA with 300
        // reads as "SHRA=300.0".
        rows.add(table.getValueAt(i, 0) + "=" + table.getValueAt(i, 1));
      }
      assertTrue(rows.contains("SHRA=300.0"), rows.toString());
      assertTrue(rows.contains("SHRB=-100.0"), rows.toString());
      List<Component> fields = find(window[0].getContentPane(), ValueField.class);
      int longTotal = Integer.parseInt(((ValueField) fields.get(0)).getText());
      int shortTotal = Integer.parseInt(((ValueField) fields.get(1)).getText());
      // The totals are checked as bounds rather than as exactly 300 and -100, so other DU55
      // positions in the shared portfolio pass. The net must still be their sum: with only these
      // two it is 300 + -100 = 200.
      assertTrue(longTotal >= 300 && shortTotal <= -100);
      assertEquals(longTotal + shortTotal, Integer.parseInt(((ValueField) fields.get(2)).getText()));
    } finally {
      SwingUtilities.invokeAndWait(window[0]::dispose);
      // the positions are closed again, so other tests' portfolios do not show them
      PortfolioType.IB.portfolio().onPosition(new PortfolioRow("DU55", new Contract(5501, "SHRA", "SMART", "USD", "STK", null), 0));
      PortfolioType.IB.portfolio().onPosition(new PortfolioRow("DU55", new Contract(5502, "SHRB", "SMART", "USD", "STK", null), 0));
    }
  }

  /**
   * Depth-first search in component order: a match is collected without descending into it, and
   * any other container is searched recursively, so the results keep the order in which components
   * appear in the tree.
   */
  private static List<Component> find(Container container, Class<?> type) {
    List<Component> found = new ArrayList<>();
    for (Component child : container.getComponents()) {
      if (type.isInstance(child)) {
        found.add(child);
      } else if (child instanceof Container) {
        found.addAll(find((Container) child, type));
      }
    }
    return found;
  }
}

package jalrotor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jalrotor.defaults.AccountSpec;
import jalrotor.portfolio.PortfolioRow;
import jalrotor.portfolio.PortfolioTableModel;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
import jclient.ServerLogon;

import stubserver.StubServer;

import trader.order.OrderSource;

/** The account window's portfolio over the server stand-in: a fill shows as a position, and closing positions sends the closing order. */
class AccountPositionsTest {

  @Test
  void filledOrderShowsInThePortfolioAndCloseAllPositionsClosesIt() throws Exception {
    ServerLogon logon = new ServerLogon("pat");
    ClientContext context = ClientContext.getInstance();
    AccountWindowModule module = new AccountWindowModule();
    try {
      logon.connectAccount();
      context.setSelectedAccount(new AccountSpec("Upat"));
      module.openWindow(new AccountReference(new AccountSpec("Upat")));
      // Runs the window opening queued on the event thread before the window is fetched.
      SwingUtilities.invokeAndWait(() -> { });
      PositionController window = AccountWindowModule.getWindow(module);
      PortfolioTableModel longs = PositionController.getAccountPanel(window).getIbPortfolio().getLongPortfolio().getTableModel();
      logon.login.getNode().getHandler().subscribeAccount(context);

      // A filled buy reaches the long positions' table with its cost and value
      Cell buy = new Cell(new Contract(StubServer.contractId("IBM"), "IBM", "SMART", "USD", "STK", null));
      buy.setQuantity(100);
      context.getOrderManager().placeOrder(buy, OrderSource.USER);
      PortfolioRow ibm = await(longs, true);
      assertNotNull(ibm, "no position in the portfolio table");
      double price = StubServer.startingPrice("IBM");
      assertEquals("IBM", ibm.getContract().getSymbol());
      assertEquals("Upat", ibm.getAccountId());
      assertEquals(100, ibm.getQuantity());
      // The fill is at IBM's starting price: cost equals it, value is 100 × price, and unrealized
      // P&L is 0, each within a cent.
      assertEquals(price, ibm.getAverageCost(), 0.01);
      assertEquals(100 * price, ibm.getMarketValue(), 0.01);
      assertEquals(0, ibm.getUnrealizedPnl(), 0.01);

      // a short sale beside it: the balance's gross position value sums both positions' values, the margin
      // requirements are shares of it
      Cell sell = new Cell(new Contract(StubServer.contractId("MSFT"), "MSFT", "SMART", "USD", "STK", null));
      sell.setQuantity(100);
      // Side '2' with no MSFT held opens a short position.
      sell.setSide('2');
      context.getOrderManager().placeOrder(sell, OrderSource.USER);
      // With prices of 100 and 300 this gives 10000 + 30000 = 40000; the short counts by its size,
      // not its sign.
      double gross = 100 * price + 100 * StubServer.startingPrice("MSFT");
      AccountPanel sections = PositionController.getAccountPanel(window);
      // (the stand-in prices them at their moving prices: within half a percent of the starting ones)
      assertEquals(gross, await((JTable) sections.getBalanceModel(), "GrossPositionValue", gross), gross / 200);
      assertEquals(gross / 2, await((JTable) sections.getMarginModel(), "InitMarginReq", gross / 2), gross / 400);
      assertEquals(gross / 4, await((JTable) sections.getMarginModel(), "MaintMarginReq", gross / 4), gross / 800);

      // a position in transit brings the tabbed layout, whose held tab takes back the position tables
      // that the flat layout held
      AccountPanel panel = PositionController.getAccountPanel(window);
      // Quantity 5 in the pending portfolio makes a position in transit.
      PortfolioType.PENDING.portfolio().onPosition(new PortfolioRow("Upat", ibm.getContract(), 5));
      await(panel.getPendingPortfolio().getLongPortfolio().getTableModel(), true);
      SwingUtilities.invokeAndWait(panel::rebuildLayout);
      PortfolioPanel ib = panel.getIbPortfolio();
      assertTrue(panel.isPendingTabShown());
      assertTrue(SwingUtilities.isDescendingFrom(ib.getLongPortfolio().getView(), ib));
      assertTrue(SwingUtilities.isDescendingFrom(ib.getShortPortfolio().getView(), ib));
      // with the held tab selected, the position in transit leaves: the flat layout shows the IB portfolio alone
      SwingUtilities.invokeAndWait(() -> AccountPanel.tabbedPaneOf(panel).setSelectedComponent(panel.getPendingPortfolio()));
      SwingUtilities.invokeAndWait(() -> PortfolioType.PENDING.portfolio().onPosition(new PortfolioRow("Upat", ibm.getContract(), 0)));
      await(panel.getPendingPortfolio().getLongPortfolio().getTableModel(), false);
      SwingUtilities.invokeAndWait(panel::rebuildLayout);
      assertTrue(!panel.isPendingTabShown() && panel.isIbTabSelected());

      // The Account menu's Close Positions, confirmed (all positions, or the account's for an
      // advisor), sells the position and it leaves the table
      java.util.List<Window> before = java.util.Arrays.asList(Window.getWindows());
      // Uses invokeLater because the action waits in a modal dialog; invokeAndWait would block
      // this thread until the dialog closed.
      SwingUtilities.invokeLater(() -> new ClosePositionsAction(window, "Close_Positions").actionPerformed(null));
      JOptionPane confirm = null;
      // Waits up to 100 × 50 ms = 5 s for a new, showing dialog that holds a JOptionPane.
      for (int i = 0; i < 100 && confirm == null; i++) {
        Thread.sleep(50);
        for (Window w : Window.getWindows()) {
          Object pane = w.isShowing() && w instanceof JDialog && !before.contains(w) ? ((JDialog) w).getContentPane().getComponent(0) : null;
          if (pane instanceof JOptionPane) {
            confirm = (JOptionPane) pane;
          }
        }
      }
      assertNotNull(confirm, "closing was not confirmed first");
      // Setting the value closes the dialog as if Yes were pressed.
      confirm.setValue(JOptionPane.YES_OPTION);
      assertEquals(null, await(longs, false));
      // The IB portfolio keeps the closed position at quantity 0; get() throws if it is gone.
      PortfolioRow closed = PortfolioType.IB.portfolio().getPositions().stream()
          .filter(p -> p.getKey().equals(ibm.getKey())).findFirst().get();
      assertEquals(0, closed.getQuantity());
    } finally {
      SwingUtilities.invokeAndWait(() -> module.closeWindow(true));
      context.setSelectedAccount(null);
      logon.close();
    }
  }

  /** The account window's Portfolio Calendar lists the earnings of the companies the account holds, not the world's nor another account's */
  @Test
  void portfolioCalendarShowsTheEarningsOfTheAccountsHoldings() throws Exception {
    ServerLogon logon = new ServerLogon("pcal");
    AccountWindowModule module = new AccountWindowModule();
    java.util.List<String> held = java.util.List.of("AAPL", "MSFT", "IBM");
    // the session's other account holds the next three: one of each three has earnings on a day
    java.util.List<String> others = java.util.List.of("GOOG", "AMZN", "INTC");
    java.util.Set<String> shown = new java.util.TreeSet<>();
    // A one-element array, so the lambdas can set it.
    java.awt.Frame[] calendar = new java.awt.Frame[1];
    try {
      logon.connectAccount().getAccountManager().addAccount(new jfix.Account("Upcal1"));
      module.openWindow(new AccountReference(new AccountSpec("Upcal")));
      SwingUtilities.invokeAndWait(() -> { });
      PositionController window = AccountWindowModule.getWindow(module);
      SwingUtilities.invokeAndWait(() -> {
        for (String symbol : held) {
          PortfolioType.IB.portfolio().onPosition(new PortfolioRow("Upcal", contract(symbol), 100));
          // For Upcal1, each held symbol is paired with the other symbol at the same index.
          PortfolioType.IB.portfolio().onPosition(new PortfolioRow("Upcal1", contract(others.get(held.indexOf(symbol))), 100));
        }
      });
      PortfolioTableModel longs = PositionController.getAccountPanel(window).getIbPortfolio().getLongPortfolio().getTableModel();
      // Waits up to 5 s for all six positions of both accounts to reach the long table; there is
      // no failure if they never come.
      for (int i = 0; i < 100 && longs.getPositions().size() < 2 * held.size(); i++) {
        Thread.sleep(50);
      }
      SwingUtilities.invokeAndWait(window::onShowPortfolioCalendar);
      for (java.awt.Frame frame : java.awt.Frame.getFrames()) {
        calendar[0] = frame.isVisible() && frame.getTitle().equals(new trader.common.tag.Tag("Portfolio_Calendar").text()) ? frame : calendar[0];
      }
      // Reads on the event thread, for up to 5 s, until an earnings event shows.
      for (int i = 0; i < 100 && shown.isEmpty(); i++) {
        Thread.sleep(50);
        SwingUtilities.invokeAndWait(() -> shown.addAll(earnings(calendar[0])));
      }
      // Any earnings shown for GOOG, AMZN or INTC, which Upcal1 holds, would fail this.
      assertTrue(!shown.isEmpty() && held.containsAll(shown), "shown: " + shown);
    } finally {
      // Zero quantities take both accounts' positions out of the IB portfolio that other tests
      // also use.
      SwingUtilities.invokeAndWait(() -> {
        for (String symbol : held) {
          PortfolioType.IB.portfolio().onPosition(new PortfolioRow("Upcal", contract(symbol), 0));
          PortfolioType.IB.portfolio().onPosition(new PortfolioRow("Upcal1", contract(others.get(held.indexOf(symbol))), 0));
        }
        calendar[0].dispose();
        module.closeWindow(true);
      });
      logon.close();
    }
  }

  private static Contract contract(String symbol) {
    return new Contract(StubServer.contractId(symbol), symbol, "SMART", "USD", "STK", null);
  }

  /** The symbols of the events the earnings card under the component shows */
  private static java.util.Set<String> earnings(java.awt.Component c) {
    // Walks the whole component tree; only a table whose view is of type EARNINGS adds symbols,
    // and only from rows with an event.
    java.util.Set<String> symbols = new java.util.HashSet<>();
    if (c instanceof feature.calendars.ui.CalendarTable) {
      feature.calendars.ui.CalendarTableView view = (feature.calendars.ui.CalendarTableView) ((feature.calendars.ui.CalendarTable) c).getModel();
      for (int row = 0; view.getType() == feature.calendars.content.CalendarType.EARNINGS && row < view.getRowCount(); row++) {
        feature.calendars.ui.CalendarRow item = (feature.calendars.ui.CalendarRow) view.getCellValue(row, 0);
        if (item.hasEvent()) {
          symbols.add(item.getSymbol());
        }
      }
    }
    for (java.awt.Component child : c instanceof java.awt.Container ? ((java.awt.Container) c).getComponents() : new java.awt.Component[0]) {
      symbols.addAll(earnings(child));
    }
    return symbols;
  }

  /** The value of the key in the account table once it is near the expected one (or after a while) */
  private static double await(JTable table, String key, double expected) throws Exception {
    double value = Double.NaN;
    // Starting at NaN fails the closeness check, so at least one read happens; waits up to 100 ×
    // 50 ms = 5 s.
    for (int i = 0; i < 100 && !(Math.abs(value - expected) <= expected / 200); i++) {
      Thread.sleep(50);
      SwingUtilities.invokeAndWait(() -> { });
      for (int row = 0; row < table.getModel().getRowCount(); row++) {
        // The last row with the key wins; if no row has it, NaN is returned and the caller's
        // assert fails.
        value = key.equals(table.getModel().getValueAt(row, 0)) ? Double.parseDouble(String.valueOf(table.getModel().getValueAt(row, 1))) : value;
      }
    }
    return value;
  }

  /** The account's row in the table once it shows (or no longer shows) one, waiting for the server's updates */
  private static PortfolioRow await(PortfolioTableModel model, boolean shown) throws Exception {
    PortfolioRow found = null;
    // i == 0 forces one read even when shown is false; waits up to 200 × 50 ms = 10 s.
    for (int i = 0; i < 200 && (i == 0 || (found != null) != shown); i++) {
      Thread.sleep(50);
      SwingUtilities.invokeAndWait(() -> { });
      found = null;
      for (int row = 0; row < model.getRowCount(); row++) {
        // Only Upat rows count, and the last one found wins.
        found = "Upat".equals(model.getRow(row).getAccountId()) ? model.getRow(row) : found;
      }
    }
    assertEquals(shown, found != null);
    return found;
  }
}

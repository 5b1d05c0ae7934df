package jalrotor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import jalrotor.defaults.AccountSpec;
import jalrotor.models.ModelManager;
import jalrotor.portfolio.PortfolioLayout;
import jalrotor.portfolio.PortfolioRow;
import jalrotor.portfolio.PortfolioTableModel;

import jclient.ClientContext;
import jclient.Contract;
import jclient.FreshContextExtension;
import jclient.ServerLogon;

import trader.cm.AccountCache;

/**
 * An advisor logs on to the server stand-in: the logon reply makes the session an advisor's with its
 * client accounts and groups, which the account selection lists; choosing a group has its members' data
 * come, the account window's listeners hear of it and its position tables show the members' positions; the models of a client account are made and listed
 * by the server.
 */
@ExtendWith(FreshContextExtension.class)
class AdvisorSessionTest {
  private ServerLogon logon;
  private ClientContext context;

  @BeforeEach
  void logOnAsAdvisor() throws Exception {
    // Both properties are set before the logon that follows.
    System.setProperty("advisors", "advsess");
    // Declares the group Pair; later checks expect its members to be Uadvsess2 and Uadvsess3.
    System.setProperty("advisor.groups", "Pair:2|3");
    logon = new ServerLogon("advsess");
    context = logon.connectAccount();
    // The accounts in the logon reply make the session an advisor's.
    context.readAccounts(logon.reply.getText());
    logon.login.getNode().getHandler().subscribeAccount(context);
  }

  @AfterEach
  void logOff() throws Exception {
    // Undoes the advisor setup so that other tests start as a plain account.
    System.clearProperty("advisors");
    System.clearProperty("advisor.groups");
    context.setAccountKind(false, false);
    context.resetView();
    logon.close();
  }

  @Test
  void theAccountSelectionListsTheClientsAndGroupsAndAChosenGroupsDataComes() throws Exception {
    assertTrue(context.isAdvisor());
    BlockingQueue<AccountSpec> followed = new LinkedBlockingQueue<>();
    // Stands for the account window and records the spec of each account update.
    AccountListener window = new NoOpAccountListener() {
      public void onAccountUpdate(AccountUpdate update) {
        followed.add(update.getSpec());
      }
    };
    context.getAccountService().addListener(window);
    JComboBox[] combo = new JComboBox[1];
    SwingUtilities.invokeAndWait(() -> combo[0] = find(new AccountSelectionPanel(new AccountSpec("Uadvsess"), true)));
    List<String> items = new ArrayList<>();
    for (int i = 0; i < combo[0].getItemCount(); i++) {
      items.add(String.valueOf(combo[0].getItemAt(i)));
    }
    // The advisor's own account comes first, then its clients, then the group.
    assertEquals(Arrays.asList("Uadvsess", "Uadvsess1", "Uadvsess2", "Uadvsess3", "Pair"), items);

    // Index 4 is the group Pair.
    SwingUtilities.invokeAndWait(() -> combo[0].setSelectedIndex(4));
    assertEquals("Pair", followed.poll(5, TimeUnit.SECONDS).getAccount());
    // Waits up to 5 s for the last member's values.
    for (int i = 0; i < 100 && AccountCache.INSTANCE.accountValuesFor("Uadvsess3") == null; i++) {
      Thread.sleep(50);
    }
    assertNotNull(AccountCache.INSTANCE.accountValuesFor("Uadvsess2"), "the group's members' values did not come");
    assertNotNull(AccountCache.INSTANCE.accountValuesFor("Uadvsess3"), "the group's members' values did not come");
    context.getAccountService().removeListener(window);

    // the account window's position tables show the positions of the group's members only
    PortfolioTableModel positions = new PortfolioTableModel(new PortfolioLayout(jalrotor.portfolio.PortfolioType.STANDARD));
    // Uadvsess1 is not in Pair, so its row is dropped while Pair stays chosen.
    positions.applyUpdate(new ArrayList<>(Arrays.asList(
        new PortfolioRow("Uadvsess1", new Contract(1, "IBM", "SMART", "USD", "STK", null), 100),
        new PortfolioRow("Uadvsess2", new Contract(2, "MSFT", "SMART", "USD", "STK", null), 50))), new HashSet<>());
    assertEquals(1, positions.getRowCount());
    assertEquals("Uadvsess2", positions.getRow(0).getAccountId());
  }

  /**
   * A client chosen in a selection panel (the option trader's): the account window then opened shows it, in its title and its
   * selector; one chosen there while the window is open too.
   */
  @Test
  void theAccountWindowOpenedAfterAClientIsChosenReadsItInItsSelector() throws Exception {
    JComboBox[] elsewhere = new JComboBox[1];
    // Index 2 is Uadvsess2, by the list order above.
    SwingUtilities.invokeAndWait(() -> (elsewhere[0] = find(new AccountSelectionPanel(new AccountSpec("Uadvsess"), true))).setSelectedIndex(2));
    jtoolbar.JtsToolbar.ACCOUNT_ITEM.getPage().open(null);
    SwingUtilities.invokeAndWait(() -> { });
    PositionController window = AccountWindowModule.getWindow(context.getAccountWindowModule());
    try {
      assertEquals("Account Window - Uadvsess2", window.getTitle());
      assertEquals("Uadvsess2", String.valueOf(find(window.getContentPane()).getSelectedItem()));
      // Index 3 is Uadvsess3, chosen in the other panel while the window is open.
      SwingUtilities.invokeAndWait(() -> elsewhere[0].setSelectedIndex(3));
      for (int i = 0; i < 100 && !window.getTitle().endsWith("3"); i++) {
        Thread.sleep(50);
      }
      SwingUtilities.invokeAndWait(() -> { });
      assertEquals("Account Window - Uadvsess3", window.getTitle());
      assertEquals("Uadvsess3", String.valueOf(find(window.getContentPane()).getSelectedItem()));
    } finally {
      SwingUtilities.invokeAndWait(() -> context.getAccountWindowModule().closeWindow(true));
    }
  }

  @Test
  void aPageOrderMadeWhileAGroupIsChosenGoesOutInTheAdvisorsOwnAccount() throws Exception {
    context.selectAccount(new AccountSpec("Pair"), true);
    jclient.Cell order = new jclient.Cell(new Contract(1, "IBM", "SMART", "USD", "STK", null));
    order.setQuantity(1);
    order.setOrderTypeCode("MKT");
    // a group is no account an order is placed in: the order names none, so it is the session's own
    String log = placed(order);
    // The message must name the advisor's own account; the trailing bar keeps Uadvsess1 and the
    // like from matching.
    assertTrue(log.contains("6040=87|1=Uadvsess|"), log);
  }

  /** what the order monitor logs as it places the order */
  private String placed(jclient.Cell order) {
    // Captures System.out; the finally block restores it even if placing throws.
    java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
    java.io.PrintStream out = System.out;
    System.setOut(new java.io.PrintStream(log, true));
    try {
      context.getOrderMonitor().placeOrder(order, false, false, true);
    } finally {
      System.setOut(out);
    }
    return log.toString();
  }

  /** A page order given a client account in its Account column (Allocation, an advisor's) goes out in that account, a group chosen or not. */
  @Test
  void aPageOrderGivenAnAccountInItsAccountColumnGoesOutInIt() throws Exception {
    context.selectAccount(new AccountSpec("Pair"), true);
    jclient.Cell order = new jclient.Cell(new Contract(1, "IBM", "SMART", "USD", "STK", null));
    order.setQuantity(1);
    order.setOrderTypeCode("MKT");
    order.setState(jfix.FixOrderState.NONE); // not sent, as the page's Buy makes it
    jcolumn.AccountColumn column = (jcolumn.AccountColumn) jcolumn.TickerColumns.getCatalog().getColumn(3055);
    column.initColumn(null, new jcolumn.Layout("advsess"), 3055);
    // An unsent order's account cell must be editable.
    assertTrue(column.isCellEditable(null, order));
    column.setValue(null, order, "Uadvsess2");
    assertEquals("Uadvsess2", column.getValue(order));
    String log = placed(order);
    // The order goes out in Uadvsess2 although Pair is chosen.
    assertTrue(log.contains("6040=87|1=Uadvsess2|"), log);
  }

  /** A fill in the advisor's own account, its first position, leaves the chosen group shown: the account window is told of no other account. */
  @Test
  void aFillInAnotherAccountLeavesTheChosenGroupShown() throws Exception {
    context.selectAccount(new AccountSpec("Pair"), true);
    BlockingQueue<AccountSpec> followed = new LinkedBlockingQueue<>();
    AccountListener window = new NoOpAccountListener() {
      public void onAccountUpdate(AccountUpdate update) {
        followed.add(update.getSpec());
      }
    };
    context.getAccountService().addListener(window);
    try {
      jclient.Cell order = new jclient.Cell(new Contract(1, "IBM", "SMART", "USD", "STK", null));
      order.setQuantity(1);
      order.setOrderTypeCode("MKT");
      // The order names no account, so it fills in the advisor's own account.
      context.getOrderMonitor().placeOrder(order, false, false, true);
      boolean held = false;
      // Waits up to 5 s for the position in Uadvsess.
      for (int i = 0; i < 100 && !held; i++) {
        Thread.sleep(50);
        held = PortfolioType.IB.portfolio().getPositions().stream().anyMatch(p -> "Uadvsess".equals(((PortfolioRow) p).getAccountId()));
      }
      assertTrue(held, "the fill's position did not come");
      // No account update arrives within a second, so the window stays on Pair.
      assertEquals(null, followed.poll(1, TimeUnit.SECONDS));
    } finally {
      context.getAccountService().removeListener(window);
    }
  }

  /**
   * A chosen group's balance and currency rows are its members' values summed (the stand-in's accounts each
   * hold 100000 in cash), not the advisor's own values under the group's name, one row a currency.
   */
  @Test
  void aChosenGroupShowsItsMembersTotals() throws Exception {
    jalrotor.marketvalue.MarketValueTableModel currencies = new jalrotor.marketvalue.MarketValueTableModel(
        jalrotor.marketvalue.MarketValueLayoutFactory.create(), PortfolioType.IB);
    context.selectAccount(new AccountSpec("Pair"), true);
    // Waits up to 5 s for the last member's values, then half a second more.
    for (int i = 0; i < 100 && AccountCache.INSTANCE.accountValuesFor("Uadvsess3") == null; i++) {
      Thread.sleep(50);
    }
    Thread.sleep(500);
    // as the account window's portfolio panel takes the currency rows again after a selection
    SwingUtilities.invokeAndWait(currencies::reload);
    jalrotor.balance.BalancePanel balance = new jalrotor.balance.BalancePanel(null);
    balance.setAccountSpec(new AccountSpec("Pair"));
    javax.swing.table.TableModel rows = ((javax.swing.JTable) balance.getModel()).getModel();
    String netLiquidation = null;
    for (int row = 0; row < rows.getRowCount(); row++) {
      if ("NetLiquidation".equals(rows.getValueAt(row, 0))) {
        netLiquidation = (String) rows.getValueAt(row, 1);
      }
    }
    // Two members × 100000 = 200000.00.
    assertEquals("200000.00", netLiquidation);
    List<String> shown = new ArrayList<>();
    for (int row = 0; row < currencies.getRowCount(); row++) {
      shown.add(currencies.getPosition(row).getCurrency() + " " + currencies.getPosition(row).getTotalCashBalance());
    }
    // One USD row and one BASE row, each holding the 200000 sum.
    assertEquals(Arrays.asList("USD 200000.0", "BASE 200000.0"), shown);
    currencies.dispose();
  }

  /** A chosen client's balance follows each value the server sends for it, not only the values it had when it was chosen. */
  @Test
  void aChosenClientsBalanceFollowsItsValues() throws Exception {
    BlockingQueue<String> heard = new LinkedBlockingQueue<>();
    AccountListener values = new NoOpAccountListener() {
      public void onPositions(AccountTagValue[] entries) {
        heard.add(entries[0].getSpec().getAccount() + " " + entries[0].getFirstKey());
      }
    };
    AccountCache.INSTANCE.addListener(values);
    context.selectAccount(new AccountSpec("Uadvsess3"), true);
    // the client's values come (its last one), after the advisor's own
    for (String value = ""; value != null && !value.equals("Uadvsess3 MaintMarginReq"); ) {
      value = heard.poll(5, TimeUnit.SECONDS);
    }
    AccountCache.INSTANCE.removeListener(values);
    jalrotor.balance.BalancePanel balance = new jalrotor.balance.BalancePanel(null);
    balance.setAccountSpec(new AccountSpec("Uadvsess3"));
    // as the account subscription's reader hands on the client's value after a fill
    AccountCache.INSTANCE.getListener().onAccountValue(
        new AccountValue(new AccountSpec("Uadvsess3"), "TotalCashValue", "USD", "59930.47", null), false);
    javax.swing.table.TableModel rows = ((javax.swing.JTable) balance.getModel()).getModel();
    String total = null;
    // Waits up to 5 s for the table to show the new value.
    for (int i = 0; i < 100 && !"59930.47".equals(total); i++) {
      Thread.sleep(50);
      SwingUtilities.invokeAndWait(() -> { });
      for (int row = 0; row < rows.getRowCount(); row++) {
        if ("TotalCashValue".equals(rows.getValueAt(row, 0))) {
          total = (String) rows.getValueAt(row, 1);
        }
      }
    }
    assertEquals("59930.47", total);
  }

  /** A group's Total Cash Balance prints as each member's does, in the cents the server states, not as 188606.09999999998 or 188606.1. */
  @Test
  void aGroupsTotalPrintsAsItsMembersAmountsDo() {
    Position one = new Position(new AccountSpec("Uadvsess1"), "USD");
    one.setTotalCashBalance(93211.51);
    Position two = new Position(new AccountSpec("Uadvsess2"), "USD");
    two.setTotalCashBalance(95394.59);
    jalrotor.marketvalue.MarketValueColumn column =
        (jalrotor.marketvalue.MarketValueColumn) jalrotor.marketvalue.MarketValueLayoutFactory.create().get(4);
    assertEquals("93211.51", column.getText(one, null));
    // 93211.51 + 95394.59 = 188606.10; the column prints two decimals.
    assertEquals("188606.10", column.getText(Position.total(new AccountSpec("Pair"), "USD", Arrays.asList(one, two)), null));
  }

  @Test
  void aModelMadeForAClientIsListedByTheServer() throws Exception {
    ModelManager models = context.getToggles().getModelManager();
    BlockingQueue<Object> answers = new ArrayBlockingQueue<>(5);
    models.createModel(new AccountSpec("Uadvsess1", "Tech"), result -> answers.add(result));
    // TRUE is the answer for a model that was made.
    assertEquals(Boolean.TRUE, answers.poll(5, TimeUnit.SECONDS));

    models.reloadModels();
    models.loadModels("Uadvsess1", (account, names) -> answers.add(names));
    assertEquals(Collections.singleton("Tech"), answers.poll(5, TimeUnit.SECONDS));
    // the advisor's own account holds no models: none are asked for
    models.loadModels("Uadvsess", (account, names) -> answers.add(names));
    // An empty set comes back for the advisor's own account rather than a poll that times out.
    assertEquals(Collections.emptySet(), (Set<?>) answers.poll(5, TimeUnit.SECONDS));
  }

  /**
   * Searches depth-first and returns the first combo found, or null.
   */
  private static JComboBox find(Container container) {
    for (Component child : container.getComponents()) {
      JComboBox found = child instanceof JComboBox ? (JComboBox) child
          : child instanceof Container ? find((Container) child) : null;
      if (found != null)
        return found;
    }
    return null;
  }
}

package trader.rebalance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import jalrotor.PortfolioType;
import jclient.ClientContext;
import jclient.CsvImporter;
import jclient.ServerLogon;
import obtator.jclient.login.LoginParams;

import org.junit.jupiter.api.Test;

import stubserver.StubServer;
import trader.common.activity.ActivityController;
import trader.common.data.table.ConidFilter;
import trader.rebalance.portfolio.PortfolioRow;
import trader.rebalance.portfolio.PortfolioRowTableModel;

/**
 * Contracts imported with target values become rows of the rebalance window; Transmit places the
 * order of each row that buys the contracts its target holds, the stand-in's fill makes the position, and the
 * window's Orders log lists the order.
 */
class RebalanceTransmitTest {
    /**
     * Clicks every showing button whose text is the translated label, at any depth and in every
     * window given. If no such dialog is up it clicks nothing, so each poll can call it.
     */
    private static void clickContinue(java.awt.Component[] components, String label) {
        for (java.awt.Component c : components) {
            if (c instanceof javax.swing.JButton && ji18n.Language.get(label).equals(((javax.swing.JButton) c).getText()) && c.isShowing()) {
                ((javax.swing.JButton) c).doClick();
            } else if (c instanceof java.awt.Container) {
                clickContinue(((java.awt.Container) c).getComponents(), label);
            }
        }
    }

    /**
     * Returns the first component of the type, depth first. A match's own children are not
     * searched. Returns null when nothing matches.
     */
    private static <T> T find(java.awt.Container parent, Class<T> type) {
        for (java.awt.Component c : parent.getComponents()) {
            T found = type.isInstance(c) ? type.cast(c) : c instanceof java.awt.Container ? find((java.awt.Container) c, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Counts the rows of the first LogTable found whose column 4 holds SUCCEEDED. Returns -1 when
     * there is no LogTable at any depth.
     */
    private static int logRows(java.awt.Container parent) {
        for (java.awt.Component c : parent.getComponents()) {
            if (c instanceof ActivityController.LogTable) {
                // the rows of the orders' fills: an order is one row that follows its state
                javax.swing.JTable log = (javax.swing.JTable) c;
                int filled = 0;
                for (int row = 0; row < log.getRowCount(); row++) {
                    filled += jfix.FixOrderState.SUCCEEDED.equals(log.getModel().getValueAt(row, 4)) ? 1 : 0;
                }
                return filled;
            }
            // A result of 0 or more means a LogTable lies below this child; the count is read
            // again to return it.
            if (c instanceof java.awt.Container && logRows((java.awt.Container) c) >= 0) {
                return logRows((java.awt.Container) c);
            }
        }
        return -1;
    }

    @Test
    void transmitBuysTheImportedTarget() throws Exception {
        // no account of an earlier session stays in the account cache (Transmit checks each account's net liquidation)
        trader.cm.AccountCache.INSTANCE.getListener().onDownloadEnd(null);
        ServerLogon logon = new ServerLogon("rbt");
        RebalanceWindowManager manager = ClientContext.getInstance().getWindowManagers().getRebalance();
        RebalanceFrame[] frame = new RebalanceFrame[1];
        // Deleted in finally, whatever the outcome.
        File csv = File.createTempFile("rebalance", ".csv");
        try {
            ClientContext context = logon.connectAccount();
            context.setLogin(new LoginParams("rbt", LoginParams.STANDARD, false));
            // the session's account is one of the accounts Transmit covers, its net liquidation from the account updates
            context.getAccountManager().addAccount(new jfix.Account(context.primaryAccount().account()));
            logon.login.getNode().getHandler().subscribeAccount(context);
            // the account's currency lines (USD, and BASE summing them) come before the window opens
            for (int i = 0; i < 100 && trader.cm.AccountCache.INSTANCE.getPositions().size() < 2; i++) {
                Thread.sleep(50);
            }
            SwingUtilities.invokeAndWait(manager::showWindow);
            frame[0] = (RebalanceFrame) manager.getOpenWindow();
            PortfolioRowTableModel model = frame[0].getPortfolioPanel().getModel();
            int conid = StubServer.contractId("IBM");
            int second = StubServer.contractId("INTC");
            int open = StubServer.contractId("ADBE");
            // Three targets. ADBE at 1000 is the row that the working order below makes Transmit
            // refuse; IBM at 100000 and INTC at 50000 must be bought.
            Files.write(csv.toPath(), "Symbol,Value\nADBE,1000\nIBM,100000\nINTC,50000\n".getBytes());
            new CsvImporter().importFile(csv.getPath(), model);
            boolean[] priced = new boolean[1];
            // Polls up to 200 × 50 ms = 10 s until all three rows exist and the IBM and INTC rows
            // have order creators; the ADBE row only has to exist.
            for (int i = 0; i < 200 && !priced[0]; i++) {
                Thread.sleep(50);
                SwingUtilities.invokeAndWait(() -> {
                    int row = model.indexOf(new ConidFilter(conid));
                    int other = model.indexOf(new ConidFilter(second));
                    int first = model.indexOf(new ConidFilter(open));
                    priced[0] = row >= 0 && ((PortfolioRow) model.getRow(row)).getOrderCreators() != null && first >= 0
                            && other >= 0 && ((PortfolioRow) model.getRow(other)).getOrderCreators() != null;
                });
            }
            assertTrue(priced[0], "no order worked out for the imported row");
            // an order of the first row's contract works (a buy far under the market): Transmit refuses that row alone
            jclient.Cell working = new jclient.Cell(model.getRow(model.indexOf(new ConidFilter(open))).getInstrument(), trader.order.OrderSource.USER);
            working.setQuantity(10);
            // A limit of 1 keeps the buy working instead of filled, so the ADBE row has a working
            // order when Transmit runs.
            working.setLimitPrice(1);
            context.getOrderManager().placeOrder(working, trader.order.OrderSource.USER);
            // Waits up to 5 s for the order to be working; the loop itself does not fail if it
            // never gets there.
            for (int i = 0; i < 100 && !working.isWorking(); i++) {
                Thread.sleep(50);
            }
            // invokeLater rather than invokeAndWait: Transmit may open a modal dialog, and waiting
            // on it would block the test thread that clicks Continue below.
            SwingUtilities.invokeLater(() -> RebalanceFrame.actionsOf(frame[0]).getTransmitAction().perform((java.awt.event.ActionEvent) null));
            long held = 0;
            long secondHeld = 0;
            // Up to 10 s until both the IBM and the INTC holdings are positive; each sums every
            // position of its contract.
            for (int i = 0; i < 200 && (held <= 0 || secondHeld <= 0); i++) {
                Thread.sleep(50);
                // accounts of earlier sessions without a net liquidation make Transmit ask first: Continue
                SwingUtilities.invokeAndWait(() -> clickContinue(java.awt.Window.getWindows(), "Continue"));
                held = PortfolioType.IB.portfolio().getPositions().stream()
                        .filter(p -> p.getContract() != null && p.getContract().getConid() == conid)
                        .mapToLong(p -> p.getQuantity()).sum();
                secondHeld = PortfolioType.IB.portfolio().getPositions().stream()
                        .filter(p -> p.getContract() != null && p.getContract().getConid() == second)
                        .mapToLong(p -> p.getQuantity()).sum();
            }
            // each row's order is placed: a working order of another contract refuses none
            assertTrue(held > 0, "no position bought");
            assertTrue(secondHeld > 0, "the second row's order was refused");
            // ADBE has no position at all, not even one of 0.
            assertEquals(0, PortfolioType.IB.portfolio().getPositions().stream()
                    .filter(p -> p.getContract() != null && p.getContract().getConid() == open).count());
            // Dismisses a dialog labelled OK, if one is showing.
            SwingUtilities.invokeAndWait(() -> clickContinue(java.awt.Window.getWindows(), "OK"));
            // the window's Orders log lists each order once, however often the account's updates show the log again
            Thread.sleep(500);
            int[] logged = new int[1];
            // Counted on the event thread, where the log's model changes.
            SwingUtilities.invokeAndWait(() -> logged[0] = logRows(frame[0]));
            // Two, one filled row each for IBM and INTC; the ADBE order is still working, so it is
            // not counted.
            assertEquals(2, logged[0]);
            // the account's summary currency line (BASE) is no contract: it makes no row
            SwingUtilities.invokeAndWait(() -> {
                for (int row = 0; row < model.getRowCount(); row++) {
                    jclient.Contract contract = model.getRow(row).getContract();
                    assertTrue(contract == null || !"BASE".equals(contract.getSymbol()), "a row of BASE");
                }
            });
            // the position's update leaves the row's target
            double[] target = new double[1];
            SwingUtilities.invokeAndWait(() -> target[0] = ((PortfolioRow) model.getRow(model.indexOf(new ConidFilter(conid)))).getValue());
            // The imported 100000 target must survive the bought position's update to the row.
            assertEquals(100000, target[0]);
        } finally {
            if (frame[0] != null) {
                // closed as the user closes it, so the manager lets the window go
                SwingUtilities.invokeAndWait(() -> frame[0].dispatchEvent(new java.awt.event.WindowEvent(frame[0], java.awt.event.WindowEvent.WINDOW_CLOSING)));
            }
            // the account's values leave the account cache, as at the end of a download
            trader.cm.AccountCache.INSTANCE.getListener().onDownloadEnd(null);
            csv.delete();
            logon.close();
        }
    }

    /**
     * The window's Orders log lists an order as one row that follows its state, filled at last; listed again (as an
     * account's update or another account chosen has it), the row keeps the time the order was listed at.
     */
    @Test
    void theOrdersLogListsAnOrderOnceAtItsOwnTime() throws Exception {
        ServerLogon logon = new ServerLogon("rblog");
        ClientContext context = logon.connectAccount();
        RebalanceWindowManager manager = context.getWindowManagers().getRebalance();
        RebalanceFrame[] frame = new RebalanceFrame[1];
        try {
            SwingUtilities.invokeAndWait(manager::showWindow);
            frame[0] = (RebalanceFrame) manager.getOpenWindow();
            trader.common.activity.Activities activities = RebalanceWindowManager.controllerOf(manager).getActivities();
            jclient.Cell order = new jclient.Cell(new jclient.Contract(StubServer.contractId("IBM"), "IBM", "SMART", "USD", "STK", null));
            order.setQuantity(10);
            order.setOrderTypeCode("MKT");
            // placed on the event thread as Transmit places a row's order, its instrument one the window follows
            SwingUtilities.invokeAndWait(() -> {
                // The filter is added in the same task, before the order is placed, so the log
                // takes the order from its first state on.
                activities.addFilter(new jclient.OwnerAccountFilter(order.getInstrument()));
                context.getOrderMonitor().placeOrder(order, false, false, true);
            });
            ActivityController.LogTable log = find(frame[0], ActivityController.LogTable.class);
            Object[] state = new Object[1];
            // Polls up to 200 × 50 ms = 10 s for row 0 to show SUCCEEDED; an empty log reads as
            // null.
            for (int i = 0; i < 200 && !jfix.FixOrderState.SUCCEEDED.equals(state[0]); i++) {
                Thread.sleep(50);
                SwingUtilities.invokeAndWait(() -> state[0] = log.getRowCount() == 0 ? null : log.getValueAt(0, 4));
            }
            assertEquals(jfix.FixOrderState.SUCCEEDED, state[0], "the order is not listed filled");
            // One row for the whole order: its state changes update that row instead of adding new
            // ones.
            assertEquals(1, log.getRowCount(), "the order is listed more than once");
            // listed again once the clock has moved on
            Object time = log.getValueAt(0, 0);
            // Waits, up to 200 × 20 ms = 4 s, until the HH:mm:ss clock differs from the row's
            // time. A relisting that took the current time would then show a different value.
            for (int i = 0; i < 200 && time.equals(new java.text.SimpleDateFormat("HH:mm:ss").format(new java.util.Date())); i++) {
                Thread.sleep(20);
            }
            SwingUtilities.invokeAndWait(activities::refresh);
            Object[] relisted = new Object[2];
            SwingUtilities.invokeAndWait(() -> {
                relisted[0] = log.getRowCount();
                relisted[1] = log.getValueAt(0, 0);
            });
            assertEquals(1, relisted[0]);
            // The relisted row still shows the time the order was first listed at.
            assertEquals(time, relisted[1]);
        } finally {
            if (frame[0] != null) {
                SwingUtilities.invokeAndWait(() -> frame[0].dispatchEvent(new java.awt.event.WindowEvent(frame[0], java.awt.event.WindowEvent.WINDOW_CLOSING)));
            }
            logon.close();
        }
    }

    /** The quantity of the contract the account holds, as the session's positions show it; null for none. */
    private static Long held(String account, int conid) {
        // Sums the account's positions in the contract. orElse(null) keeps "no position listed"
        // apart from a position of 0.
        return PortfolioType.IB.portfolio().getPositions().stream()
                .filter(p -> account.equals(p.getAccountId()) && p.getContract() != null && p.getContract().getConid() == conid)
                .map(p -> (long) p.getQuantity()).reduce(Long::sum).orElse(null);
    }

    /**
     * An advisor's client chosen: the window lists the client's positions only (not the advisor's own MSFT), and a
     * target of 0 IBM sells the client's 5 in the client's account, the advisor's own 10 left.
     */
    @Test
    void anAdvisorsClientChosenIsRebalancedInItsAccount() throws Exception {
        // Set before the logon so the session is an advisor's; the finally block clears it.
        System.setProperty("advisors", "rbadv");
        ServerLogon logon = new ServerLogon("rbadv");
        ClientContext context = logon.connectAccount();
        RebalanceWindowManager manager = context.getWindowManagers().getRebalance();
        RebalanceFrame[] frame = new RebalanceFrame[1];
        int ibm = StubServer.contractId("IBM");
        int msft = StubServer.contractId("MSFT");
        try {
            context.readAccounts(logon.reply.getText());
            logon.login.getNode().getHandler().subscribeAccount(context);
            context.selectAccount(new jalrotor.defaults.AccountSpec("Urbadv1"), true);
            // The advisor holds 10 IBM and 10 MSFT, and the client holds 5 IBM. A client target of
            // 0 must sell those 5 only in the client's account.
            String[][] orders = {{"IBM", "10", "Urbadv"}, {"MSFT", "10", "Urbadv"}, {"IBM", "5", "Urbadv1"}};
            for (String[] o : orders) {
                jclient.Cell order = new jclient.Cell(new jclient.Contract(StubServer.contractId(o[0]), o[0], "SMART", "USD", "STK", null));
                order.setQuantity(Integer.parseInt(o[1]));
                order.setOrderTypeCode("MKT");
                order.setAccount(o[2]);
                context.getOrderMonitor().placeOrder(order, false, false, true);
            }
            // Up to 5 s for the client's IBM and the advisor's MSFT to be listed.
            for (int i = 0; i < 100 && (held("Urbadv1", ibm) == null || held("Urbadv", msft) == null); i++) {
                Thread.sleep(50);
            }
            SwingUtilities.invokeAndWait(manager::showWindow);
            frame[0] = (RebalanceFrame) manager.getOpenWindow();
            PortfolioRowTableModel model = frame[0].getPortfolioPanel().getModel();
            boolean[] priced = new boolean[1];
            for (int i = 0; i < 200 && !priced[0]; i++) {
                Thread.sleep(50);
                SwingUtilities.invokeAndWait(() -> {
                    int row = model.indexOf(new ConidFilter(ibm));
                    if (row >= 0) {
                        ((PortfolioRow) model.getRow(row)).setValue(0);
                        priced[0] = ((PortfolioRow) model.getRow(row)).getOrderCreators() != null;
                    }
                });
            }
            assertTrue(priced[0], "no order worked out for the client's IBM");
            assertEquals(-1, model.indexOf(new ConidFilter(msft)), "a row of the advisor's own MSFT");
            SwingUtilities.invokeLater(() -> RebalanceFrame.actionsOf(frame[0]).getTransmitAction().perform((java.awt.event.ActionEvent) null));
            // held(...) is null while no position is listed, and Long.valueOf(0).equals(null) is
            // false. The loop therefore runs until a position of exactly 0 shows, or 10 s pass.
            for (int i = 0; i < 200 && !Long.valueOf(0).equals(held("Urbadv1", ibm)); i++) {
                Thread.sleep(50);
                SwingUtilities.invokeAndWait(() -> clickContinue(java.awt.Window.getWindows(), "Continue"));
            }
            assertEquals(0L, held("Urbadv1", ibm));
            // The advisor's own 10 IBM are untouched.
            assertEquals(10L, held("Urbadv", ibm));
        } finally {
            if (frame[0] != null) {
                SwingUtilities.invokeAndWait(() -> frame[0].dispatchEvent(new java.awt.event.WindowEvent(frame[0], java.awt.event.WindowEvent.WINDOW_CLOSING)));
            }
            System.clearProperty("advisors");
            // The account kind and the view are reset, so later tests in the same context do not
            // see an advisor session.
            context.setAccountKind(false, false);
            context.resetView();
            trader.cm.AccountCache.INSTANCE.getListener().onDownloadEnd(null);
            logon.close();
        }
    }
}

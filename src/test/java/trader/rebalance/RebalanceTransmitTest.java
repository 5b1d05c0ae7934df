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
import trader.rebalance.portfolio.PortfolioTable2;

/**
 * A contract imported with a target value becomes a row of the rebalance window; Transmit places the
 * order that buys the contracts the target holds, the stand-in's fill makes the position, and the
 * window's Orders log lists the order.
 */
class RebalanceTransmitTest {
    private static void clickContinue(java.awt.Component[] components) {
        for (java.awt.Component c : components) {
            if (c instanceof javax.swing.JButton && ji18n.Language.get("Continue").equals(((javax.swing.JButton) c).getText()) && c.isShowing()) {
                ((javax.swing.JButton) c).doClick();
            } else if (c instanceof java.awt.Container) {
                clickContinue(((java.awt.Container) c).getComponents());
            }
        }
    }

    private static int logRows(java.awt.Container parent) {
        for (java.awt.Component c : parent.getComponents()) {
            if (c instanceof ActivityController.LogTable) {
                return ((ActivityController.LogTable) c).getRowCount();
            }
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
        File csv = File.createTempFile("rebalance", ".csv");
        try {
            ClientContext context = logon.connectAccount();
            context.setLogin(new LoginParams("rbt", LoginParams.STANDARD, false));
            // the session's account is one of the accounts Transmit covers, its net liquidation from the account updates
            context.getAccountManager().addAccount(new jfix.Account(context.primaryAccount().account()));
            logon.login.getNode().getHandler().subscribeAccount(context);
            SwingUtilities.invokeAndWait(manager::showWindow);
            frame[0] = (RebalanceFrame) manager.getOpenWindow();
            PortfolioTable2 model = frame[0].getPortfolioPanel().getModel();
            int conid = StubServer.contractId("IBM");
            Files.write(csv.toPath(), "Symbol,Value\nIBM,100000\n".getBytes());
            new CsvImporter().importFile(csv.getPath(), model);
            boolean[] priced = new boolean[1];
            for (int i = 0; i < 200 && !priced[0]; i++) {
                Thread.sleep(50);
                SwingUtilities.invokeAndWait(() -> {
                    int row = model.indexOf(new ConidFilter(conid));
                    priced[0] = row >= 0 && ((PortfolioRow) model.getRow(row)).getOrderCreators() != null;
                });
            }
            assertTrue(priced[0], "no order worked out for the imported row");
            SwingUtilities.invokeLater(() -> RebalanceFrame.actionsOf(frame[0]).getTransmitAction().perform((java.awt.event.ActionEvent) null));
            long held = 0;
            for (int i = 0; i < 200 && held <= 0; i++) {
                Thread.sleep(50);
                // accounts of earlier sessions without a net liquidation make Transmit ask first: Continue
                SwingUtilities.invokeAndWait(() -> clickContinue(java.awt.Window.getWindows()));
                held = PortfolioType.IB.portfolio().getPositions().stream()
                        .filter(p -> p.getContract() != null && p.getContract().getConid() == conid)
                        .mapToLong(p -> p.getQuantity()).sum();
            }
            assertTrue(held > 0, "no position bought");
            // the window's Orders log lists the order once, however often the account's updates show the log again
            Thread.sleep(500);
            int[] logged = new int[1];
            SwingUtilities.invokeAndWait(() -> logged[0] = logRows(frame[0]));
            assertEquals(1, logged[0]);
            // the position's update leaves the row's target
            double[] target = new double[1];
            SwingUtilities.invokeAndWait(() -> target[0] = ((PortfolioRow) model.getRow(model.indexOf(new ConidFilter(conid)))).getValue());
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
}

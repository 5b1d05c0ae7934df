package trader.rebalance.portfolio;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import javax.swing.SwingUtilities;

import jclient.ClientContext;
import jclient.ServerLogon;

import jfix.Contract2;

import org.junit.jupiter.api.Test;

import stubserver.StubServer;

import trader.common.data.table.ConidFilter;
import trader.rebalance.RebalanceFrame;
import trader.rebalance.RebalanceWindowManager;

/**
 * A contract the rebalance window asks for by its id alone becomes a row of its table, and the market
 * data the table then asks for by that id shows as the row's bid.
 */
class RebalanceRowPricesTest {
    @Test
    void aContractAskedByItsIdShowsItsBid() throws Exception {
        ServerLogon logon = new ServerLogon("reb");
        RebalanceWindowManager manager = ClientContext.getInstance().getWindowManagers().getRebalance();
        RebalanceFrame[] frame = new RebalanceFrame[1];
        try {
            logon.connectAccount();
            SwingUtilities.invokeAndWait(manager::showWindow);
            frame[0] = (RebalanceFrame) manager.getOpenWindow();
            PortfolioRowTableModel model = frame[0].getPortfolioPanel().getModel();
            // The contract id is worked out from the symbol, so a request that names the id alone
            // resolves back to IBM.
            int conid = StubServer.contractId("IBM");
            SwingUtilities.invokeAndWait(() -> model.updateRowState(conid, Contract2.STOCK));
            Object[] bid = new Object[1];
            // The bid arrives asynchronously. This polls up to 100 times at 50 ms each, about five
            // seconds, before giving up.
            for (int i = 0; i < 100 && bid[0] == null; i++) {
                Thread.sleep(50);
                // The model is read on the event thread, where its rows are updated.
                SwingUtilities.invokeAndWait(() -> {
                    int row = model.indexOf(new ConidFilter(conid));
                    // Column 1 is read as the bid. The row index is negative until the contract's
                    // row exists, and the loop goes on while bid is null.
                    bid[0] = row < 0 ? null : model.getValueAt(row, 1);
                });
            }
            assertNotNull(bid[0], "no bid in the row of the contract");
            // If the bid is not a number, this throws and the test fails. The cast assumes the
            // model gives the bid as a String.
            Double.parseDouble((String) bid[0]);
        } finally {
            if (frame[0] != null) {
                // closed as the user closes it, so the manager lets the window go
                SwingUtilities.invokeAndWait(() -> frame[0].dispatchEvent(new java.awt.event.WindowEvent(frame[0], java.awt.event.WindowEvent.WINDOW_CLOSING)));
            }
            logon.close();
        }
    }
}

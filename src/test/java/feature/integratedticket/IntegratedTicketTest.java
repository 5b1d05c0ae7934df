package feature.integratedticket;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
import jclient.ServerLogon;
import jfix.FixOrderState;

/** The integrated ticket opens on a contract and sends its order through the session's order path to the stand-in, which fills it. */
class IntegratedTicketTest {
    @Test
    void ticketOpensOnTheContractAndItsOrderIsFilled() throws Exception {
        ServerLogon logon = new ServerLogon("tina");
        ClientContext context = ClientContext.getInstance();
        try {
            logon.connectAccount();
            Contract ibm = new Contract(8314, "IBM", "SMART", "USD", "STK", null);
            IntegratedTicketWindow[] ticket = new IntegratedTicketWindow[1];
            SwingUtilities.invokeAndWait(() -> ticket[0] = context.getIntegratedTickets().open(ibm));
            // the ticket shows its contract once its content is applied, later on the event thread
            SwingUtilities.invokeAndWait(() -> { });
            assertEquals(ibm, ticket[0].getContract());
            Cell order = ticket[0].getOrderEntry().getCell();
            assertEquals(ibm, order.getInstrument());
            SwingUtilities.invokeAndWait(() -> ticket[0].getOrderActions().transmit());
            for (int i = 0; i < 100 && order.getState() != FixOrderState.SUCCEEDED; i++) {
                Thread.sleep(50);
            }
            assertEquals(FixOrderState.SUCCEEDED, order.getState());
            assertEquals(100, (int) order.getQuantity());
            // the ticket goes on with a new order of the same contract
            assertNotSame(order, ticket[0].getOrderEntry().getCell());
            assertEquals(ibm, ticket[0].getOrderEntry().getCell().getInstrument());
            // another contract: the orders table stays in the ticket's middle
            Contract msft = new Contract(272093, "MSFT", "SMART", "USD", "STK", null);
            SwingUtilities.invokeAndWait(() -> ticket[0].setContract(msft));
            assertEquals(1, findTables(IntegratedTicketWindow.getExtraPanel(ticket[0])));
            SwingUtilities.invokeAndWait(() -> ticket[0].onClose());
        } finally {
            logon.close();
        }
    }

    private static int findTables(java.awt.Container container) {
        int found = 0;
        for (java.awt.Component child : container.getComponents()) {
            found += child instanceof javax.swing.JTable ? 1 : child instanceof java.awt.Container ? findTables((java.awt.Container) child) : 0;
        }
        return found;
    }
}

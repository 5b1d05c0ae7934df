package feature.integratedticket;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
import jclient.Instrument2;
import jclient.ServerLogon;
import jfix.FixOrderState;
import trader.common.data.ContractCallback;
import veldaren.table.DestinationTable;

/** The integrated ticket opens on a contract, offers its routes, and sends its order through the session's order path to the stand-in, which fills it; it follows a contract another window selects. */
class IntegratedTicketTest {
    @Test
    void ticketOpensOnTheContractAndItsOrderIsFilled() throws Exception {
        ServerLogon logon = new ServerLogon("tina");
        ClientContext context = ClientContext.getInstance();
        try {
            logon.connectAccount();
            Contract ibm = define(context, "IBM");
            IntegratedTicketWindow[] ticket = new IntegratedTicketWindow[1];
            SwingUtilities.invokeAndWait(() -> ticket[0] = context.getIntegratedTickets().open(ibm));
            // the ticket shows its contract once its content is applied, later on the event thread
            SwingUtilities.invokeAndWait(() -> { });
            assertEquals(ibm, ticket[0].getContract());
            Cell order = ticket[0].getOrderEntry().getCell();
            assertEquals(ibm, order.getInstrument());
            // the Destination field lists the contract's routes; the one picked is the order's route
            DestinationTable routes = findDestinations(ticket[0].getOrderEntry());
            assertEquals(Arrays.asList("SMART", "NYSE", "ARCA", "ISLAND", "BATS"), facilities(routes));
            // a limit order with its limit typed, then a route picked: the order goes at the limit typed
            veldaren.spinner.PriceSpinner limit = find(ticket[0].getOrderEntry(), veldaren.spinner.PriceSpinner.class);
            SwingUtilities.invokeAndWait(() -> find(ticket[0].getOrderEntry(), veldaren.OrderTypeCombo.class).setSelectedItem(jibtypes.OrderType.LIMIT));
            // the up arrow steps the limit by one cent, to that cent
            SwingUtilities.invokeAndWait(() -> {
                limit.setText("999.56");
                limit.setValue(limit.getNextValue());
            });
            assertEquals("999.57", limit.getText());
            SwingUtilities.invokeAndWait(() -> limit.setText("999.5"));
            SwingUtilities.invokeAndWait(() -> routes.setRowSelectionInterval(2, 2));
            // a quantity typed and not yet committed (no Enter): the order goes for the quantity typed
            javax.swing.JSpinner quantity = find(ticket[0].getOrderEntry(), javax.swing.JSpinner.class);
            SwingUtilities.invokeAndWait(() -> ((javax.swing.JSpinner.DefaultEditor) quantity.getEditor()).getTextField().setText("1"));
            SwingUtilities.invokeAndWait(() -> ticket[0].getOrderActions().transmit());
            for (int i = 0; i < 100 && order.getState() != FixOrderState.SUCCEEDED; i++) {
                Thread.sleep(50);
            }
            assertEquals(FixOrderState.SUCCEEDED, order.getState());
            assertEquals(1, (int) order.getQuantity());
            assertEquals(999.5, order.getLimitPrice(), 0.001);
            assertEquals(Arrays.asList("ARCA"), context.getDestinations().getSource().getCurrent(order).getFacilities());
            // the ticket goes on with a new order of the same contract
            assertNotSame(order, ticket[0].getOrderEntry().getCell());
            assertEquals(ibm, ticket[0].getOrderEntry().getCell().getInstrument());
            // another contract selected in another window, a row of no order: the ticket follows it; the orders table stays in its middle
            Contract msft = new Contract(272093, "MSFT", "SMART", "USD", "STK", null);
            SwingUtilities.invokeAndWait(() -> feature.group.GroupRegistry.getInstance().selectionChanged(new pelbetec.selection.OrderRecord[] {new pelbetec.selection.OrderRecord(msft, null, this)}));
            assertEquals(msft, ticket[0].getContract());
            // one of no definition here has no routes of another contract
            assertEquals(Arrays.asList(), facilities(routes));
            assertEquals(1, findTables(IntegratedTicketWindow.getExtraPanel(ticket[0])));
            // an option of IBM selected in the option trader, made of its chain's definition as the trader makes it: the ticket follows it
            jsecdef.SecDef[] chain = new jsecdef.SecDef[1];
            CountDownLatch listed = new CountDownLatch(1);
            context.contractLookup().lookupChain("IBM", (response, session, component) -> {
                chain[0] = (jsecdef.SecDef) response.getSecDefs().get(0);
                listed.countDown();
            });
            assertTrue(listed.await(10, TimeUnit.SECONDS));
            Contract option = new Contract(chain[0].getConid(), "IBM", "SMART", "USD", "OPT", null);
            option.setSecDef(chain[0]);
            SwingUtilities.invokeAndWait(() -> feature.group.GroupRegistry.getInstance().selectionChanged(new pelbetec.selection.OrderRecord[] {new pelbetec.selection.OrderRecord(option, null, this)}));
            assertEquals(option, ticket[0].getContract());
            SwingUtilities.invokeAndWait(() -> ticket[0].onClose());
        } finally {
            logon.close();
        }
    }

    /** the contract as its definition at the stand-in gives it, with its routes */
    /** The ticket's books, in their tick layout, show a bond level's price in ticks of the bond's minimum tick under column 530. */
    @Test
    void theBooksTickLayoutShowsALevelsPriceInTicks() {
        Instrument2 bond = new Instrument2(0, "T", "SMART", "USD", "BOND", null);
        bond.getDetails().setMinTick(1.0 / 128);
        feature.integratedticket.marketdepth.DepthRow level = new feature.integratedticket.marketdepth.DepthRow();
        level.setInstrument(bond);
        level.setPrice(99.5);
        assertEquals(Integer.valueOf(12736), new BookSettingsListener(null).getTickLayout().getColumns().getColumn(530).getValue(level));
    }

    private static Contract define(ClientContext context, String symbol) throws InterruptedException {
        Contract[] defined = new Contract[1];
        CountDownLatch answered = new CountDownLatch(1);
        context.contractLookup().lookup(new Instrument2(0, symbol, "", "", "STK", ""), new ContractCallback() {
            public void onContract(Instrument2 contract) {
                defined[0] = contract.getContract();
                answered.countDown();
            }

            public void onError(String reason) {
                answered.countDown();
            }
        });
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        return defined[0];
    }

    private static DestinationTable findDestinations(java.awt.Container container) {
        return find(container, DestinationTable.class);
    }

    private static <T> T find(java.awt.Container container, Class<T> type) {
        for (java.awt.Component child : container.getComponents()) {
            T found = type.isInstance(child) ? type.cast(child)
                    : child instanceof java.awt.Container ? find((java.awt.Container) child, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<Object> facilities(DestinationTable table) {
        List<Object> rows = new ArrayList<>();
        for (int row = 0; row < table.getRowCount(); row++) {
            rows.add(table.getValueAt(row, 0));
        }
        return rows;
    }

    private static int findTables(java.awt.Container container) {
        int found = 0;
        for (java.awt.Component child : container.getComponents()) {
            found += child instanceof javax.swing.JTable ? 1 : child instanceof java.awt.Container ? findTables((java.awt.Container) child) : 0;
        }
        return found;
    }
}

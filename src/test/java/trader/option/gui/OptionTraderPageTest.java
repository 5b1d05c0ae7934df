/*
 * Opens the option trader window on an underlying after a logon and checks what it shows and
 * sends. That covers the chain in the side panel and chain table, and the underlying and chosen
 * options in the quote table. It also covers fills in the activity tables, an advisor's order
 * account, and the contract linked on a click. Data arrives asynchronously, so each test polls
 * with short sleeps, a bounded number of times, before asserting. Frames and the logon are closed
 * at the end.
 */
package trader.option.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.ServerLogon;
import stubserver.StubServer;
import trader.common.activity.ActivityControls;
import trader.option.OptionTraderFrame;

/**
 * The option trader window's page asks the stand-in for its underlying's chain and contract: the chain's
 * lines fill its side panel, the underlying its quote table, and a call quoted from the chain joins it; the orders
 * placed from its Trading menu show in its activity. A second trader leaves the first its trading buttons.
 */
class OptionTraderPageTest {
    @Test
    void theChainFillsTheSidePanelAndAQuotedCallJoinsTheQuotes() throws Exception {
        ServerLogon logon = new ServerLogon("otp");
        try {
            logon.connect();
            OptionTraderFrame frame = open("IBM");
            OptionTraderPage page = frame.getPage();
            OptionSidePanel side = page.getOrderPanel();
            OptionChainTable chain = find(frame.getContentPane(), OptionChainTable.class);
            // Up to 100 waits of 100 ms, about ten seconds, until all three tables have their
            // rows; the assertions after it tell which one never filled.
            for (int i = 0; i < 100 && (side.getTable().getRowCount() == 0 || chain.getRowCount() < 33 || page.getQuotePanel().getTableModel().getRowCount() == 0); i++) {
                Thread.sleep(100);
            }
            // three expiries of eleven strikes, a line each
            assertEquals(33, side.getTable().getRowCount());
            assertEquals(33, chain.getRowCount(), "the chain panel's table shows the same lines");
            int description = 0;
            // The column is found by its identifier's type rather than a fixed index, so a
            // reordered column model still works.
            while (!(chain.getColumnModel().getColumn(description).getIdentifier() instanceof SimpleDescriptionColumn)) {
                description++;
            }
            assertTrue(String.valueOf(chain.getValueAt(0, description)).contains(" C "),
                    "the call side's description names the first line's call: " + chain.getValueAt(0, description));
            assertEquals(StubServer.contractId("IBM"), page.getQuotePanel().getTableModel().getRow(0).getInstrument().getConid(),
                    "the underlying's contract heads the quotes");

            int bid = 0;
            while (!(chain.getColumnModel().getColumn(bid).getIdentifier() instanceof jcolumn.BidPriceColumn)) {
                bid++;
            }
            // The bid comes after the chain lines, so it gets its own wait of about ten seconds.
            for (int i = 0; i < 100 && chain.getValueAt(0, bid) == null; i++) {
                Thread.sleep(100);
            }
            assertTrue(chain.getValueAt(0, bid) != null, "the first line's call gets its bid from the stand-in");

            SwingUtilities.invokeAndWait(() -> side.quote(0, true));
            assertEquals(2, page.getQuotePanel().getTableModel().getRowCount());
            assertEquals(side.getTable().getValueAt(0, 0),
                    page.getQuotePanel().getTableModel().getRow(1).getInstrument().getConid(), "the call of the first line");
            assertTrue(page.matches(page.getQuotePanel().getTableModel().getRow(1).getInstrument()));

            // A second window is opened while the first is still up; the first must still hold a
            // JButton inside its button panel.
            OptionTraderFrame second = open("MSFT");
            assertTrue(find(find(frame.getContentPane(), OptionButtonPanel.class), javax.swing.JButton.class) != null,
                    "a second trader leaves the first its trading buttons");
            SwingUtilities.invokeAndWait(second::dispose);
            SwingUtilities.invokeAndWait(frame::dispose);
        } finally {
            logon.close();
        }
    }

    /** Two options bought from the trader's Trading menu, a call and a put, fill: its activity lists both as done. */
    @Test
    void optionOrdersPlacedFromTheTraderShowInItsActivity() throws Exception {
        ServerLogon logon = new ServerLogon("ota");
        try {
            logon.connectAccount();
            OptionTraderFrame frame = open("IBM");
            OptionTraderPage page = frame.getPage();
            OptionSidePanel side = page.getOrderPanel();
            for (int i = 0; i < 100 && (side.getTable().getRowCount() == 0 || page.getQuotePanel().getTableModel().getRowCount() == 0); i++) {
                Thread.sleep(100);
            }
            // Counting starts from the table's current row count, so orders the session already
            // had do not skew the expected two more.
            ActivityControls.Control done = page.getModel().getActivityContext().getControls().getThirdControl();
            int before = done.getTable().getRowCount();
            SwingUtilities.invokeAndWait(() -> {
                side.quote(0, true);
                side.quote(0, false);
                // Quote rows 1 and 2 are the call and put just quoted, row 0 being the underlying;
                // each is selected in turn and the first Trading item run on it.
                for (int row = 1; row <= 2; row++) {
                    page.getQuotePanel().getTable().setRowSelectionInterval(row, row);
                    page.getModel().getMarketMenus().getFirstTradingItem().actionPerformed(null);
                }
            });
            for (int i = 0; i < 100 && done.getTable().getRowCount() < before + 2; i++) {
                Thread.sleep(100);
            }
            assertTrue(page.getActivityView() != null && page.getActivityView().getTabCount() > 0, "the page shows its activity");
            assertEquals(before + 2, done.getTable().getRowCount(), "the call and the put, filled");
            SwingUtilities.invokeAndWait(frame::dispose);
        } finally {
            logon.close();
        }
    }

    /** A closed trader's activity follows the session's orders no more: an order the session takes after the close leaves its tables as they were. */
    @Test
    void aClosedTradersActivityNoLongerFollowsTheOrders() throws Exception {
        ServerLogon logon = new ServerLogon("otc");
        jclient.Cell order = new jclient.Cell(new jclient.Contract(272093, "MSFT", "SMART", "USD", "STK", null));
        try {
            logon.connect();
            OptionTraderFrame frame = open("IBM");
            // The table is kept before dispose, and its count is taken after it as the baseline
            // the new order must not change.
            ActivityControls.Control all = frame.getPage().getModel().getActivityContext().getControls().getFourthControl();
            SwingUtilities.invokeAndWait(frame::dispose);
            int before = all.getTable().getRowCount();
            ClientContext.getInstance().getOrderRegistry().add(order);
            // An empty invokeAndWait lets any update queued on the event thread by the add run
            // before the count is read.
            SwingUtilities.invokeAndWait(() -> { });
            assertEquals(before, all.getTable().getRowCount());
        } finally {
            // The order leaves the shared registry even when the assertion fails.
            ClientContext.getInstance().getOrderRegistry().remove(order);
            logon.close();
        }
    }

    /** An advisor's client chosen (as in the trader's Select Account): the trader's Trading > Buy of an option goes out in the client's account. */
    @Test
    void anAdvisorsOptionOrderGoesOutInTheClientChosen() throws Exception {
        // Set before the logon and cleared in the finally block, which also resets the shared
        // context's account kind and view.
        System.setProperty("advisors", "otadv");
        ClientContext context = ClientContext.getInstance();
        try (ServerLogon logon = new ServerLogon("otadv")) {
            logon.connectAccount().readAccounts(logon.reply.getText());
            OptionTraderFrame frame = open("IBM");
            OptionTraderPage page = frame.getPage();
            for (int i = 0; i < 100 && (page.getOrderPanel().getTable().getRowCount() == 0 || page.getQuotePanel().getTableModel().getRowCount() == 0); i++) {
                Thread.sleep(100);
            }
            context.selectAccount(new jalrotor.defaults.AccountSpec("Uotadv3"), true);
            java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
            java.io.PrintStream out = System.out;
            // Standard output goes to an autoflushing buffer while the order goes out, and is
            // restored in finally; the assertion then searches the buffer for the chosen account.
            System.setOut(new java.io.PrintStream(log, true));
            try {
                SwingUtilities.invokeAndWait(() -> {
                    page.getOrderPanel().quote(0, true);
                    page.getQuotePanel().getTable().setRowSelectionInterval(1, 1);
                    page.getModel().getMarketMenus().getFirstTradingItem().actionPerformed(null);
                });
            } finally {
                System.setOut(out);
            }
            assertTrue(log.toString().contains("6040=87|1=Uotadv3|"), log.toString());
            SwingUtilities.invokeAndWait(frame::dispose);
        } finally {
            System.clearProperty("advisors");
            context.setAccountKind(false, false);
            context.resetView();
        }
    }

    /** A click on a chain line's put, after its call, links the put: the group's windows follow the side clicked. */
    @Test
    void theChainLinksTheSideClicked() throws Exception {
        ServerLogon logon = new ServerLogon("otl");
        // A CopyOnWriteArrayList lets the test thread read the conids while the listener may add
        // them from another thread.
        java.util.List<Integer> linked = new java.util.concurrent.CopyOnWriteArrayList<>();
        feature.group.GroupListener listener = new feature.group.GroupListener() {
            public void onGroupEvent(feature.group.GroupEvent event) {
                linked.add(event.getContract().getConid());
            }
        };
        feature.group.GroupRegistry.getInstance().addListener(listener);
        try {
            logon.connect();
            OptionTraderFrame frame = open("IBM");
            OptionSidePanel.ChainTable chain = frame.getPage().getOrderPanel().getTable();
            for (int i = 0; i < 100 && chain.getRowCount() == 0; i++) {
                Thread.sleep(100);
            }
            // Column 0 of a line holds the call's conid and column 3 the put's, read before either
            // is clicked.
            Object call = chain.getValueAt(0, 0);
            Object put = chain.getValueAt(0, 3);
            SwingUtilities.invokeAndWait(() -> chain.changeSelection(0, 0, false, false));
            for (int i = 0; i < 100 && !linked.contains(call); i++) {
                Thread.sleep(50);
            }
            assertTrue(linked.contains(call), "the call clicked is linked: " + linked);
            SwingUtilities.invokeAndWait(() -> chain.changeSelection(0, 3, false, false));
            // Earlier entries, the call among them, stay in the list, so only the last linked
            // conid is checked.
            for (int i = 0; i < 100 && !put.equals(linked.get(linked.size() - 1)); i++) {
                Thread.sleep(50);
            }
            assertEquals(put, linked.get(linked.size() - 1), "the put clicked on the same line is linked: " + linked);
            SwingUtilities.invokeAndWait(frame::dispose);
        } finally {
            // Removed from the registry singleton so later tests do not feed this list.
            feature.group.GroupRegistry.getInstance().removeListener(listener);
            logon.close();
        }
    }

    /** the option trader window on the underlying */
    static OptionTraderFrame open(String underlying) throws Exception {
        // The array carries the frame out of the lambda; invokeAndWait returns only after the
        // frame is built and its underlying set on the event thread.
        OptionTraderFrame[] frame = new OptionTraderFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            frame[0] = new OptionTraderFrame(ClientContext.getInstance(), null);
            frame[0].setUnderlying(underlying);
        });
        return frame[0];
    }

    /**
     * Depth-first search that tests each child before its own children and returns the first
     * match, or null when none is found.
     */
    static <T> T find(java.awt.Container parent, Class<T> type) {
        for (java.awt.Component child : parent.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            T found = child instanceof java.awt.Container ? find((java.awt.Container) child, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

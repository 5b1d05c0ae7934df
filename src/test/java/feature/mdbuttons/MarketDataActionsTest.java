package feature.mdbuttons;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import jalrotor.PortfolioType;
import jalrotor.portfolio.PortfolioRow;
import jccp.MarketDataType;
import jclient.Contract;
import jclient.ContractAccess;
import jclient.Instrument2;

/**
 * The market data buttons' actions: requesting gets a contract without a subscription its delayed
 * data; freezing a live contract freezes the live data of the held contracts linked to it.
 */
class MarketDataActionsTest {
    @Test
    void requestGetsDelayedDataAndFreezeFreezesLinkedPositions() throws Exception {
        System.setProperty("settings.dir", Files.createTempDirectory("mdactions").toString());
        HmdsPermissionsBridgePanel panel = new HmdsPermissionsBridgePanel(true, false);

        Contract quoted = new Contract(96001, "MDREQA", "SMART", "USD", "STK", null);
        ContractAccess access = quoted.getAccess();
        // After the request the delayed top data must be both available and requested, and no
        // request may still be pending.
        new MarketDataRequester(panel).apply(access);
        assertTrue(access.isAvailable(MarketDataType.DELAYED_TOP));
        assertTrue(access.isRequested(MarketDataType.DELAYED_TOP));
        assertFalse(access.isPending());

        Contract stock = new Contract(96002, "MDFRZA", "SMART", "USD", "STK", null);
        Contract option = new Contract(96003, "MDFRZA", "SMART", "USD", "OPT", null);
        // The option is linked to the stock as its underlying, and the freeze below is applied to
        // the stock alone.
        option.setUnderlying(stock);
        Instrument2[] live = { stock, option };
        for (Instrument2 c : live) {
            c.getAccess().setState(false, true);
        }
        // Holding three of the option makes it a held contract linked to the stock; the finally
        // block sets the position back to zero, so the shared portfolio does not keep it.
        PortfolioType.IB.portfolio().onPosition(new PortfolioRow("DU961", option, 3));
        try {
            new MarketDataFreezer(panel).apply(stock.getAccess());
            // Only the stock was frozen, so these checks on the option show that the freeze passed
            // to the linked position.
            assertTrue(option.getAccess().isFrozen());
            assertFalse(option.getAccess().isLive());
        } finally {
            PortfolioType.IB.portfolio().onPosition(new PortfolioRow("DU961", option, 0));
        }
    }

    /** "Subscribe to Market Data" leaves a contract whose quotes flow: its click asks the access again. */
    @Test
    void subscribeButtonLeavesAContractWhoseQuotesFlow() throws Exception {
        try (jclient.ServerLogon logon = new jclient.ServerLogon("mdsub")) {
            logon.connect();
            Contract ibm = new Contract(8314, "IBM", "SMART", "USD", "STK", null);
            HmdsPermissionsBridgePanel panel = new HmdsPermissionsBridgePanel(false, false);
            panel.bindAccount(ibm, true);
            // The button is visible at first because no quotes have come yet.
            javax.swing.JButton subscribe = HmdsPermissionsBridgePanel.tertiaryButtonOf(panel);
            assertTrue(subscribe.isVisible());
            // This test is the owner of the data, and stop below uses the same owner; the loop
            // waits up to about five seconds for the first update.
            ibm.getMarketData().start(this, 0);
            for (int i = 0; i < 100 && !ibm.getMarketData().isUpdated(); i++) {
                Thread.sleep(50);
            }
            // The click runs on the event thread; the empty invokeAndWait after it waits for
            // whatever the click queued there, so the visibility check sees the result.
            javax.swing.SwingUtilities.invokeAndWait(subscribe::doClick);
            javax.swing.SwingUtilities.invokeAndWait(() -> { });
            assertFalse(subscribe.isVisible());
            ibm.getMarketData().stop(this);
        }
    }

    /** The buttons over a contract typed into a quote details window are judged again once its quotes come. */
    @Test
    void quoteDetailsButtonsLeaveATypedContractOnceItsQuotesCome() throws Exception {
        try (jclient.ServerLogon logon = new jclient.ServerLogon("mdqd")) {
            jclient.ClientContext context = logon.connectAccount();
            // Trader settings are set up from the context before a window opens; the connection
            // state is set back to 0 in the finally block.
            context.getSettings().getTraderSettings().initialize(context);
            context.setConnectionState(1);
            Contract ibm = new Contract(8314, "IBM", "SMART", "USD", "STK", null);
            Contract msft = new Contract(272093, "MSFT", "SMART", "USD", "STK", null);
            jclient.TabWindow[] window = new jclient.TabWindow[1];
            javax.swing.JButton[] subscribe = new javax.swing.JButton[1];
            try {
                // The window opens on IBM, and then its tab is switched to MSFT, so the panel is
                // judged for a contract typed in after opening.
                javax.swing.SwingUtilities.invokeAndWait(() -> {
                    window[0] = trader.quotedetails.QuoteDetailsWindowManager.getInstance().openWindow(ibm);
                    trader.quotedetails.QuoteDetailsPanel tab = (trader.quotedetails.QuoteDetailsPanel) window[0].getSelectedTab();
                    tab.getModel().setContract(msft);
                    subscribe[0] = HmdsPermissionsBridgePanel.tertiaryButtonOf(find(window[0]));
                });
                // judged when the contract was typed, before its quotes came
                assertTrue(subscribe[0].isVisible());
                // Waits up to about five seconds for the button to hide; the next line checks that
                // quotes, and not the timeout, ended the wait.
                for (int i = 0; i < 100 && subscribe[0].isVisible(); i++) {
                    Thread.sleep(50);
                }
                assertTrue(msft.getMarketData().isUpdated());
                assertFalse(subscribe[0].isVisible());
            } finally {
                javax.swing.SwingUtilities.invokeAndWait(() -> window[0].dispose());
                context.setConnectionState(0);
            }
        }
    }

    /**
     * Searches the component tree depth first and returns the first panel found, or null if there
     * is none; a child that is itself the panel is returned without searching inside it.
     */
    static HmdsPermissionsBridgePanel find(java.awt.Container c) {
        for (java.awt.Component child : c.getComponents()) {
            HmdsPermissionsBridgePanel found = child instanceof HmdsPermissionsBridgePanel ? (HmdsPermissionsBridgePanel) child
                    : child instanceof java.awt.Container ? find((java.awt.Container) child) : null;
            if (found != null)
                return found;
        }
        return null;
    }
}

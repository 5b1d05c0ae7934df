/*
 * Opens a CTTFeature on the event thread and waits for its panel to show the scan's five bonds. It
 * then pushes a dealer quote into the first bond's market data and watches the feature's scanner
 * turn it into quotes and record an event. Selecting that row gives the order evaluator, and the
 * show-market-price action fills the price label. A withdrawn quote then removes the bond's quotes
 * and is recorded too. Each Swing step runs through invokeAndWait, so it has finished before the
 * next assertion.
 */
package feature.ctt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jclient.MarketData;
import jclient.ServerLogon;
import jclient.record.SnapshotMarketData;

import trader.common.tag.Tag;

/**
 * The CTT scanner makes the dealers' quotes of the bonds the CTT panel's scan brings, records the
 * scan's events, and a selected bond's order goes against its dealer's ask, its market price
 * shown on demand.
 */
class CTTScannerTest {
    private ServerLogon logon;

    @BeforeEach
    void logOn() throws Exception {
        logon = new ServerLogon("cttscan");
        logon.connect();
    }

    @AfterEach
    void logOff() throws Exception {
        logon.close();
    }

    /**
     * Sets all four dealer fields and then calls fireUpdate once, so listeners see the bid, the
     * ask and both sizes as a single update rather than four partial ones.
     */
    private static void dealerQuote(Instrument2 bond, double bid, double ask, double size) {
        MarketData data = bond.getMarketData();
        data.update(SnapshotMarketData.DEALER_BID, bid);
        data.update(SnapshotMarketData.DEALER_ASK, ask);
        data.update(SnapshotMarketData.DEALER_BID_SIZE, size);
        data.update(SnapshotMarketData.DEALER_ASK_SIZE, size);
        data.fireUpdate();
    }

    /**
     * Keeps only the scanner's quotes whose instrument equals the given bond, since the scanner
     * holds quotes for every scanned bond.
     */
    private static List<CTTQuote> quotesOf(CTTFeature feature, Instrument2 bond) {
        List<CTTQuote> quotes = new ArrayList<>();
        for (CTTQuote q : feature.getScanner().getQuotes()) {
            if (q.getInstrument().equals(bond)) {
                quotes.add(q);
            }
        }
        return quotes;
    }

    @Test
    void dealerQuotesOfScannedBondsAreTradedAgainst() throws Exception {
        CTTFeature[] feature = new CTTFeature[1];
        SwingUtilities.invokeAndWait(() -> feature[0] = new CTTFeature());
        CTTModel model = CTTPanel.getModel(feature[0].getPanel());
        // Waits up to about 10 seconds, in 100 ms steps, for the five scanned bonds to reach the
        // table.
        for (int i = 0; i < 100 && model.getRowCount() < 5; i++) {
            Thread.sleep(100);
        }
        assertEquals(5, model.getRowCount(), "the scan's bonds are not in the table");
        Instrument2 bond = model.getRow(0).getContract();
        assertTrue(quotesOf(feature[0], bond).isEmpty(), "a bond without a dealer quote has quotes");

        // With bid 99, ask 100 and size 50 on both sides, the scanner is expected to make two
        // quotes, one per side.
        dealerQuote(bond, 99.0, 100.0, 50);
        List<CTTQuote> quotes = quotesOf(feature[0], bond);
        assertEquals(2, quotes.size(), "the dealer's bid and ask are not quoted");
        assertTrue(feature[0].getEventRecorder().getEvents().toString().contains("dealer added " + bond.getSymbol()));

        SwingUtilities.invokeAndWait(() -> feature[0].getPanel().getTable().setRowSelectionInterval(0, 0));
        // Selecting row 0 gives a BUY evaluator priced at the dealer's ask of 100.0, with the
        // quote's size of 50 and an order price equal to that ask.
        CTTQuoteEvaluator order = CTTFeature.currentQuote(feature[0]);
        assertEquals(CTTOrderSide.BUY, CTTQuoteEvaluator.getSide(order));
        assertEquals(100.0, order.getDealerPrice(), 1e-9);
        assertEquals(50, order.getSize());
        assertEquals(100.0, order.getOrderPrice(), 1e-9);
        // The action is fired directly with a null event, on the event thread.
        SwingUtilities.invokeAndWait(() -> new ShowMarketPriceAction(feature[0].getPanel(), new Tag("Show_Market_Price")).onAction(null));
        JLabel price = CTTPanel.getPriceController(feature[0].getPanel()).getComponent();
        assertTrue(price.isVisible() && price.getText().startsWith(bond.getSymbol()), price.getText());

        // the server's ticks for the bond fire on their own thread: a tick firing between this
        // thread's field updates may take their changes first, so the withdrawal is sent again
        for (int i = 0; i < 5 && (i == 0 || !quotesOf(feature[0], bond).isEmpty()); i++) {
            // Prices of Double.MAX_VALUE with a size of 0 are the withdrawal. The loop always
            // sends it once, then repeats while any quote for the bond remains, at most five times
            // in all.
            dealerQuote(bond, Double.MAX_VALUE, Double.MAX_VALUE, 0);
        }
        assertTrue(quotesOf(feature[0], bond).isEmpty(), "a withdrawn dealer quote stays");
        assertTrue(feature[0].getEventRecorder().getEvents().toString().contains("dealer removed " + bond.getSymbol()));
        SwingUtilities.invokeAndWait(() -> feature[0].dispose());
    }
}

/*
 * Each test logs on to the stub server as "bob" beforehand and closes that logon afterwards, all
 * in the one process-wide ClientContext. The tests subscribe an instrument's MarketData and wait
 * for its ticks, ask for a one-off price, paste a symbol-only row into a page and wait for its
 * definition, and type a symbol into a default-layout page's symbol cell before reading what the
 * table paints. Data arrives on other threads, so every wait polls up to 100 times, 50 ms apart.
 * waitForLast polls the last price and shown renders a cell to its text.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jclient.record.SnapshotMarketData;
import jcolumn.ClipboardPaster;
import jcolumn.ColumnRegistry;
import jcolumn.DoubleSourceVolumeColumn;
import jcolumn.LastPriceColumn;
import jcolumn.Layout;
import jtable.basic.TableColumnList;
import stubserver.StubServer;

/**
 * Logs on to the server stand-in, starts an instrument's market data and reads its moving ticks into its MarketData, whose listeners hear of them, and asks it for a price, whose subscription ends once the price comes;
 * pastes a row known only by its symbol into a page, whose contract the stand-in defines; and types a
 * symbol into a page row's symbol cell, whose contract is looked up, whose top data the page asks for
 * and whose moving prices the table paints, with its volume, and whose day's open, high, low, prior close and change
 * its market data holds.
 */
class MarketDataSubscriptionTest {
    private ServerLogon logon;
    /**
     * The field holds the shared instance, which ServerLogon connects before each test.
     */
    private final ClientContext context = ClientContext.getInstance();

    @BeforeEach
    void logOn() throws Exception {
        logon = new ServerLogon("bob");
        logon.connect();
    }

    @AfterEach
    void logOff() throws Exception {
        logon.close();
    }

    @Test
    void ticksOfTheSubscriptionReachTheInstrumentsMarketData() throws Exception {
        Instrument2 instrument = new Instrument2(8314, "IBM", "SMART", "USD", "STK", "");
        MarketData data = instrument.getMarketData();
        // Any object serves as the subscriber key passed to start; the same object is passed to
        // stop to end the subscription.
        Object table = new Object();
        AtomicInteger updates = new AtomicInteger();
        data.addListener((InstrumentListener) event -> updates.incrementAndGet());
        data.start(table, 100);
        assertTrue(data.isActive());
        // With Double.MAX_VALUE as the previous price, the wait ends on any other last-price
        // value.
        double first = waitForLast(data, Double.MAX_VALUE);
        // The tolerance is 2% of the price: a first price of 100 may lie between 98 and 102.
        assertEquals(StubServer.startingPrice("IBM"), first, first / 50);
        assertTrue(data.getBid() < data.getAsk(), "bid " + data.getBid() + " ask " + data.getAsk());
        assertTrue(data.get(SnapshotMarketData.VOLUME) > 0);
        // Waiting for a last price other than the first shows that the stub's prices move.
        assertNotEquals(first, waitForLast(data, first), "the last price does not move");
        assertTrue(updates.get() >= 2, "the market data's listeners are not told of its updates");

        data.stop(table);
        assertFalse(data.isActive());
    }

    @Test
    void priceAskedForEndsItsSubscriptionOnceItComes() throws Exception {
        MarketData data = new Instrument2(8314, "IBM", "SMART", "USD", "STK", "").getMarketData();
        java.util.concurrent.CountDownLatch answered = new java.util.concurrent.CountDownLatch(1);
        data.requestPrice(PriceType.PRICE, 5000, new PriceListener() {
            public void onPriceTick(double price) {
                answered.countDown();
            }

            public void onRefresh() {
            }
        }, false);
        assertTrue(answered.await(5, java.util.concurrent.TimeUnit.SECONDS), "the price asked for does not come");
        // The subscription opened for the price is inactive once the price has come.
        assertFalse(data.isActive(), "the subscription for the price is not cancelled");
    }

    @Test
    void rowPastedAsTextGetsItsContractsDefinitionFromTheServer() throws Exception {
        TablePage page = new TablePage(new TableColumnList());
        new ClipboardPaster(new String[] {"msft"}, new CustomTable(page), -1).paste();
        // The definition arrives asynchronously, so the loop polls until the row's contract has a
        // nonzero conid.
        for (int i = 0; i < 100 && page.getRow(0).getContract().getConid() == 0; i++) {
            Thread.sleep(50);
        }
        Contract contract = page.getRow(0).getContract();
        // The lowercase text "msft" resolves to the stub's MSFT contract, with the symbol
        // upper-cased and the stub's exchange, currency and type.
        assertEquals(StubServer.contractId("MSFT"), contract.getConid());
        assertEquals("MSFT", contract.getSymbol());
        assertEquals("STK", contract.getSecType());
        assertEquals("SMART", contract.getExchange());
        assertEquals("USD", contract.getCurrency());
    }

    @Test
    void symbolTypedIntoAPageRowShowsItsMovingPrices() throws Exception {
        Layout layout = ColumnRegistry.defaultColumns.createLayout();
        TableColumnList columns = new TableColumnList();
        columns.addAll(layout.getColumns());
        TablePage page = new TablePage(columns);
        page.setLayout(layout);
        CustomTable table = new CustomTable(page);
        page.insertRow(-1, new Row());
        // The layout's first column is the symbol column; indexOf maps layout columns to their
        // positions in the table's column list.
        int symbol = columns.indexOf(layout.getColumn(0));
        int last = columns.indexOf(layout.getColumn(LastPriceColumn.ID));
        assertTrue(table.editCellAt(0, symbol), "the symbol cell takes no typing");
        ((JTextField) table.getEditorComponent()).setText(" ibm ");
        assertTrue(table.getCellEditor().stopCellEditing());

        Contract contract = page.getRow(0).getContract();
        // The row's contract is reread each round, so a contract object set after the lookup is
        // picked up. The loop waits until it has both a conid and active market data.
        for (int i = 0; i < 100 && (contract.getConid() == 0 || !contract.getMarketData().isActive()); i++) {
            Thread.sleep(50);
            contract = page.getRow(0).getContract();
        }
        assertEquals(StubServer.contractId("IBM"), contract.getConid());
        assertFalse(Instrument2.hasNoMarketData(contract), "the row's top data is not granted");
        double first = waitForLast(contract.getMarketData(), Double.MAX_VALUE);
        assertEquals(StubServer.startingPrice("IBM"), first, first / 50);
        assertEquals("IBM", shown(table, 0, symbol));
        // The painted last price is compared with the contract's own price format, so the test
        // does not depend on the number of decimals.
        assertEquals(contract.getPriceFormat().format(first), shown(table, 0, last));
        assertNotEquals(first, waitForLast(contract.getMarketData(), first), "the row's last price does not move");
    }

    @Test
    void pageRowShowsTheDaysVolumeAndItsDataTheOpenHighLowCloseAndChange() throws Exception {
        Layout layout = ColumnRegistry.defaultColumns.createLayout();
        TableColumnList columns = new TableColumnList();
        columns.addAll(layout.getColumns());
        TablePage page = new TablePage(columns);
        page.setLayout(layout);
        CustomTable table = new CustomTable(page);
        page.insertRow(-1, new Row());
        int volume = columns.indexOf(layout.getColumn(DoubleSourceVolumeColumn.ID));
        assertTrue(table.editCellAt(0, columns.indexOf(layout.getColumn(0))));
        ((JTextField) table.getEditorComponent()).setText("ibm");
        assertTrue(table.getCellEditor().stopCellEditing());
        Contract contract = page.getRow(0).getContract();
        for (int i = 0; i < 100 && (contract.getConid() == 0 || !contract.getMarketData().isActive()); i++) {
            Thread.sleep(50);
            contract = page.getRow(0).getContract();
        }
        MarketData data = contract.getMarketData();
        // each update's values, taken once the whole update is read
        double[][] seen = new double[1][];
        // A new array per update keeps one update's values together. Indexes 0 to 5 hold open,
        // high, low, prior close, last and change.
        InstrumentListener listener = event -> seen[0] = new double[] {data.get(SnapshotMarketData.OPEN_PRICE),
            data.get(SnapshotMarketData.HIGH), data.get(SnapshotMarketData.LOW), data.get(SnapshotMarketData.CLOSE_PRICE),
            data.getLastPrice(), data.get(SnapshotMarketData.CHANGE)};
        data.addListener(listener);
        for (int i = 0; i < 100 && seen[0] == null; i++) {
            Thread.sleep(50);
        }
        data.removeListener(listener);
        double[] values = seen[0];
        // The prior close equals the stub's starting price to within half a cent.
        assertEquals(StubServer.startingPrice("IBM"), values[3], 0.005, "the prior day's close");
        assertTrue(values[2] <= values[0] && values[0] <= values[1], "open " + values[0] + " not within low " + values[2] + " and high " + values[1]);
        assertTrue(values[2] <= values[4] && values[4] <= values[1], "last " + values[4] + " not within low and high");
        // Change is last minus prior close: a last of 101.2 over a close of 100.0 gives 1.2.
        assertEquals(values[4] - values[3], values[5], 1e-9, "the change from the close");
        long shown = Long.parseLong(shown(table, 0, volume));
        // The painted volume must be positive and no more than the data's total volume.
        assertTrue(shown > 0 && shown <= data.getTotalVolume(), "volume shown " + shown + " of " + data.getTotalVolume());
    }

    /** the text the table paints in the cell */
    private static String shown(CustomTable table, int row, int column) {
        // Reads the cell's text from the component the renderer prepares, which the cast takes to
        // be a JLabel.
        return ((JLabel) table.prepareRenderer(table.getCellRenderer(row, column), row, column)).getText();
    }

    /** the last price once it differs from the one given */
    private static double waitForLast(MarketData data, double previous) throws InterruptedException {
        // Polls at most 100 times, 50 ms apart, and returns the current last price even if it
        // never changed, leaving callers' assertions to catch that.
        for (int i = 0; i < 100 && data.getLastPrice() == previous; i++) {
            Thread.sleep(50);
        }
        return data.getLastPrice();
    }
}

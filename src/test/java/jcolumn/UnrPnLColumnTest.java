package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import jalrotor.PortfolioType;
import jalrotor.portfolio.PortfolioRow;

import jclient.ClientContext;
import jclient.Contract;
import jclient.Instrument2;
import jclient.Row;

import jconnection.MarketDataReader;

class UnrPnLColumnTest {
    private final UnrPnLColumn column = (UnrPnLColumn) TickerColumns.getCatalog().getColumn(19);

    /**
     * A page row of a contract the account holds: the unrealized P&L column shows the position's
     * value less its cost, at the reported market price until the contract trades, then at its last
     * price; in percent of the cost when switched; blank for a contract not held.
     */
    @Test
    void showsThePositionsUnrealizedPnl() {
        ClientContext.getInstance().getPortfolio();

        Contract contract = new Contract(7731, "UPNL", "SMART", "USD", "STK", null);
        PortfolioRow position = new PortfolioRow("U7731", contract, 100);
        position.setValues(50.0, 52.0, 5200.0, 200.0);
        PortfolioType.IB.portfolio().onPosition(position);

        Row row = new Row(new Contract(7731, "UPNL", "SMART", "USD", "STK", null));
        assertEquals("200.00", column.getValue(row));

        Map<Integer, String> fields = new HashMap<Integer, String>();
        fields.put(31, "55");
        MarketDataReader.read(fields, Instrument2.forConid(7731).getMarketData());
        assertEquals("500.00", column.getValue(row));

        column.setPercentageMode();
        assertEquals("10.00%", column.getValue(row));
        column.setAmountMode();

        assertNull(column.getValue(new Row(new Contract(7732, "UPNX", "SMART", "USD", "STK", null))));
    }

    /** Insert Column offers the unrealized P&L as an amount and as a percent, each by its own label. */
    @Test
    void theCatalogueOffersTheAmountAndThePercent() {
        java.util.List<String> headers = new java.util.ArrayList<>();
        for (Object column : TickerColumns.getCatalog()) {
            if (column instanceof UnrPnLColumn) {
                headers.add(((UnrPnLColumn) column).getHeaderText());
            }
        }
        assertEquals(java.util.List.of("Unrealized P&L", "Unrealized P&L %"), headers);
    }

    /**
     * A symbol typed into a page row, and a position of it bought over the server stand-in: the column shows the
     * position's value at the last price the row shows, which moves on after the fill, less what it cost, to the cent.
     */
    @Test
    void followsTheLastPriceOfThePageRow() throws Exception {
        jclient.ServerLogon logon = new jclient.ServerLogon("upnlpage");
        try {
            ClientContext context = logon.connectAccount();
            logon.login.getNode().getHandler().subscribeAccount(context);
            Layout layout = ColumnRegistry.defaultColumns.createLayout();
            jtable.basic.TableColumnList columns = new jtable.basic.TableColumnList();
            columns.addAll(layout.getColumns());
            jclient.TablePage page = new jclient.TablePage(columns);
            page.setLayout(layout);
            jclient.CustomTable table = new jclient.CustomTable(page);
            Row row = new Row();
            page.insertRow(-1, row);
            page.getSymbolEntry().enterSymbol("MSFT", row);
            for (int i = 0; i < 100 && !jutils.Log.isValidPrice(row.getContract().getMarketData().getLastPrice()); i++) {
                Thread.sleep(50);
            }
            int conid = row.getContract().getConid();
            PortfolioRow held = bought(context, row.getContract());
            for (int i = 0; i < 100 && row.getContract().getMarketData().getLastPrice() == held.getMarketPrice(); i++) {
                Thread.sleep(50);
            }
            // the page's data stops, so the last price holds while it is compared
            row.getContract().getMarketData().stop(table);
            Thread.sleep(500);
            // what it cost: its market value less its unrealized P&L, as the stand-in reports them at the fill
            double cost = held.getMarketValue() - held.getUnrealizedPnl();
            double last = row.getContract().getMarketData().getLastPrice();
            assertNotEquals(held.getMarketPrice(), last, "the row's last price did not move after the fill");
            assertEquals(100 * last - cost, Double.parseDouble(((String) column.getValue(row)).replace(",", "")), 0.015);
        } finally {
            logon.close();
        }
    }

    /**
     * A position bought over the server stand-in: its contract's market data is asked for with it, and the column
     * shows its value at the contract's moving last price less what it cost, to the cent.
     */
    @Test
    void showsThePnlOfAFillAtTheLastPrice() throws Exception {
        jclient.ServerLogon logon = new jclient.ServerLogon("upnl");
        try {
            ClientContext context = logon.connectAccount();
            portfolio.core.Portfolio book = context.getPortfolio();
            logon.login.getNode().getHandler().subscribeAccount(context);
            int conid = stubserver.StubServer.contractId("IBM");
            PortfolioRow held = bought(context, new Contract(conid, "IBM", "SMART", "USD", "STK", null));
            for (int i = 0; i < 100 && book.getPosition(conid) == null; i++) {
                Thread.sleep(50);
            }
            jclient.MarketData data = book.getPosition(conid).getContract().getMarketData();
            for (int i = 0; i < 100 && !jutils.Log.isValidPrice(data.getLastPrice()); i++) {
                Thread.sleep(50);
            }
            // what it cost: its market value less its unrealized P&L, as the stand-in reports them at the fill
            double cost = held.getMarketValue() - held.getUnrealizedPnl();
            Row row = new Row(new Contract(conid, "IBM", "SMART", "USD", "STK", null));
            double last;
            double shown;
            do { // read between two equal last prices, so no tick came in between
                last = data.getLastPrice();
                shown = Double.parseDouble(((String) column.getValue(row)).replace(",", ""));
            } while (last != data.getLastPrice());
            assertEquals(100 * last - cost, shown, 0.015);
        } finally {
            logon.close();
        }
    }

    /** the position of 100 that a buy of the contract over the stand-in makes */
    private static PortfolioRow bought(ClientContext context, Contract contract) throws InterruptedException {
        jclient.Cell buy = new jclient.Cell(contract);
        buy.setQuantity(100);
        context.getOrderManager().placeOrder(buy, trader.order.OrderSource.USER);
        PortfolioRow held = null;
        for (int i = 0; i < 100 && held == null; i++) {
            Thread.sleep(50);
            held = PortfolioType.IB.portfolio().getPositions().stream()
                    .filter(p -> p.getContract().getConid() == contract.getConid() && p.getQuantity() == 100).findFirst().orElse(null);
        }
        return held;
    }
}

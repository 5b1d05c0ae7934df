package talrenex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.text.DecimalFormat;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.Contract;
import jtable.layout.RowLayout;

/**
 * A position row totals its contract's fills, each once: a fill of the other side closes the open
 * lots oldest first and books what they realized, and what is left of it opens the other side.
 */
class PositionRowOwnerTest {
    private static ExecReportElement fill(char side, double quantity, double price) {
        Cell order = new Cell(new Contract(8314, "IBM", "SMART", "USD", "STK", null));
        order.setQuantity(quantity);
        order.setFillPrice(price);
        return new ExecReportElement(new ExecElement(8314, side), order);
    }

    @Test
    void fillsOpenAndCloseLotsOfThePositionRowAndBookTheRealizedProfit() throws Exception {
        PositionRowOwner owner = new PositionRowOwner(new RowLayout() { }, new belvalio.PriceFormatter(), new DecimalFormat("0.00"), null);
        ExecReportElement buy = fill('B', 100, 2.5);
        owner.execute(buy);
        SwingUtilities.invokeAndWait(() -> { });
        ContractPositionRow row = owner.getRows().get(0);
        assertEquals(100, row.getLongQuantity());
        assertEquals(250, row.getLongMarketValue());
        assertEquals("IBM STK", row.getDisplayName());
        PositionRowOwner.applyUpdate(owner, buy, null, null);
        assertEquals(100, row.getLongQuantity(), "a repeated report counted twice");

        owner.execute(fill('S', 60, 3.0));
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(40, row.getLongQuantity());
        assertEquals("2.50", row.getFormattedLongValue());
        assertEquals(30, row.getRealizedProfit(), 1e-9);

        owner.execute(fill('S', 60, 2.0));
        owner.execute(fill('B', 5, 1.0));
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(1, owner.getRows().size());
        assertEquals(0, row.getLongQuantity());
        assertEquals(15, row.getShortQuantity());
        assertEquals(30 - 20 + 5, row.getRealizedProfit(), 1e-9);
    }

    /** Sorted, the trades window shows the executions by ticker, one whose contract has no ticker yet first, by its id. */
    @Test
    void sortedExecutionsShowOneWithoutATickerFirst() throws Exception {
        ExecTableController window = new ExecTableController();
        ExecReportTableModel model = window.getTableModel();
        SwingUtilities.invokeAndWait(() -> {
            window.onSort();
            model.addReport(fill('B', 100, 2.5));
            model.addReport(new ExecReportElement(new ExecElement(4242, 'S'), new Cell(new Contract(4242, null, "SMART", "USD", "STK", null))));
        });
        assertEquals(4242, model.getValueAt(0, 0));
        assertEquals("IBM", model.getValueAt(1, 0));
        window.dispose();
    }

    /**
     * The trades window's Average rows name an option's right C or P. View > Expand shows each row's fills under it
     * (a contract that comes after stays collapsed), Auto Expand also those that come, and Expand off collapses all.
     */
    @Test
    void averagedRowsNameTheRightAndExpandToTheirFills() throws Exception {
        ExecTableController window = new ExecTableController();
        ExecReportTableModel model = window.getTableModel();
        Cell call = new Cell(new Contract(9001, "IBM", "SMART", "USD", "OPT", null));
        call.getInstrument().setSecDef(new jsecdef.SecDef("IBM", 0, "IBM", "20261218", 22, '1', "SMART", false));
        call.setQuantity(1);
        Cell msft = new Cell(new Contract(272093, "MSFT", "SMART", "USD", "STK", null));
        msft.setQuantity(10);
        SwingUtilities.invokeAndWait(() -> {
            window.onAverage();
            model.addReport(new ExecReportElement(new ExecElement(9001, 'B'), call));
            model.addReport(fill('B', 100, 2.5));
        });
        SwingUtilities.invokeAndWait(window::onExpand);
        assertEquals("IBM OPT 20261218 22.0 C", model.getValueAt(0, 0));
        assertEquals("BUY", model.getValueAt(1, 0));
        assertEquals(4, model.getRowCount());
        SwingUtilities.invokeAndWait(() -> model.addReport(new ExecReportElement(new ExecElement(272093, 'S'), msft)));
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(5, model.getRowCount());
        SwingUtilities.invokeAndWait(window::onAutoExpand);
        assertEquals(6, model.getRowCount());
        SwingUtilities.invokeAndWait(() -> model.addReport(new ExecReportElement(new ExecElement(9002, 'B'), call)));
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(8, model.getRowCount());
        SwingUtilities.invokeAndWait(window::onExpand);
        assertEquals(4, model.getRowCount());
        window.dispose();
    }
}

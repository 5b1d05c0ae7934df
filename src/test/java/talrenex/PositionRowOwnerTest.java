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
}

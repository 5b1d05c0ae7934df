package talrenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.DecimalFormat;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.Contract;
import jtable.layout.RowLayout;

/** A position row totals its contract's fills: a report counts once, and a closing one takes its cost out again. */
class PositionRowOwnerTest {
    @Test
    void fillsTotalThePositionRowOnceAndAClosingReportFlattensIt() {
        PositionRowOwner owner = new PositionRowOwner(new RowLayout() { }, null, new DecimalFormat("0.00"), null);
        Cell buy = new Cell(new Contract(8314, "IBM", "SMART", "USD", "STK", null));
        buy.setQuantity(100);
        buy.setLimitPrice(2.5);
        ExecReportElement report = new ExecReportElement(new ExecElement(8314, 'B'), buy);

        PositionRowOwner.applyUpdate(owner, report, null, null);
        ContractPositionRow row = owner.getRows().get(0);
        assertEquals(100, row.getLongQuantity());
        assertEquals(250, row.getLongMarketValue());
        assertEquals("IBM STK", row.getDisplayName());

        PositionRowOwner.applyUpdate(owner, report, null, null);
        assertEquals(1, owner.getRows().size());
        assertEquals(100, row.getLongQuantity(), "a repeated report counted twice");

        PositionRowOwner.applyUpdate(owner, report, new CostInfo(100, 2.5, null, Double.MAX_VALUE, Double.MAX_VALUE), null);
        assertTrue(row.isFlat());
        assertEquals(0, row.getLongMarketValue());
    }
}

package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.Contract;

import jmarketrules.MarketRule;

class StopPriceColumnTest {

    private static Cell order(String type) {
        Cell cell = new Cell(new Contract(8316, "STPC", "SMART", "USD", "STK", new MarketRule(1, new double[] {0}, new double[] {0.01})));
        cell.setOrderTypeCode(type);
        return cell;
    }

    /**
     * A stop price typed into the catalogue's stop price column: a stop limit order takes it as its
     * limit too, a trailing limit order's limit moves as far as its stop, and an order type without
     * a stop price shows and takes none.
     */
    @Test
    void typedStopPriceSetsTheOrdersPrices() {
        // The catalogue's stop price column, so the test edits the instance every view shares.
        Column column = TickerColumns.getCatalog().getColumn(3240);

        Cell stopLimit = order("STP LMT");
        assertTrue(column.isCellEditable(null, stopLimit));
        // On a stop limit order, one typed value sets both the stop and the limit to 101.25.
        column.setValue(null, stopLimit, "101.25");
        assertEquals(101.25, stopLimit.getStopPrice());
        assertEquals(101.25, stopLimit.getLimitPrice());
        assertEquals("101.25", column.getValue(stopLimit));

        Cell trailing = order("TRAIL LIMIT");
        trailing.setStopPrice(100);
        trailing.setLimitPrice(99.5);
        // The stop moves from 100 to 101, and the limit moves by the same 1.0, from 99.5 to 100.5,
        // so the 0.5 gap stays.
        column.setValue(null, trailing, "101");
        assertEquals(101.0, trailing.getStopPrice());
        assertEquals(100.5, trailing.getLimitPrice());

        Cell limit = order("LMT");
        // A plain limit order has no stop price, so the column shows null and refuses edits.
        assertNull(column.getValue(limit));
        assertFalse(column.isCellEditable(null, limit));
    }
}

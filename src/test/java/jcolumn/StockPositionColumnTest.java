/*
 * Checks the position column (catalog id 420) on a stock row and an option row. The stock shows 0
 * before any position and a grouped figure after. The option shows null until a position is
 * recorded. Each portfolio update is followed by updateState on the row before the value is read.
 */
package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.Contract;
import jclient.Row;

class StockPositionColumnTest {

    /** A stock row shows the amount held (none held: 0); an option row shows nothing until it is held. */
    @Test
    void showsTheAmountHeld() {
        Column column = TickerColumns.getCatalog().getColumn(420);
        Row stock = new Row(new Contract(7751, "SPCA", "SMART", "USD", "STK", null));
        assertEquals("0", column.getValue(stock));

        ClientContext.getInstance().getPortfolio().updatePositionSize(7751, 1500);
        stock.updateState();
        // 1500 is shown as 1,500 with a thousands separator; the short position of -3 below keeps
        // its sign.
        assertEquals("1,500", column.getValue(stock));

        Row option = new Row(new Contract(7752, "SPCB", "SMART", "USD", "OPT", null));
        assertNull(column.getValue(option));
        ClientContext.getInstance().getPortfolio().updatePositionSize(7752, -3);
        option.updateState();
        assertEquals("-3", column.getValue(option));
    }
}

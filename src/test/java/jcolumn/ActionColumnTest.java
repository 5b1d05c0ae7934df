/*
 * Tests action column 3090 on 100-share stock order cells. Market data is fed in through
 * MarketDataReader.read from a map of field numbers to text. With field 6620 at "0", a short sale
 * is refused and the side stays BUY; at "5000" it is taken and a short-sale slot is set. With
 * reversal selected on a 100-share long position, the combo offers only SELL and the quantity
 * becomes 200.
 */
package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;

import jconnection.MarketDataReader;

class ActionColumnTest {

    /**
     * Each test passes its own conid, so the position set for 7742 reaches only the reversal
     * test's cell.
     */
    private static Cell order(int conid, String symbol) {
        Cell cell = new Cell(new Contract(conid, symbol, "SMART", "USD", "STK", null));
        cell.setQuantity(100);
        return cell;
    }

    /**
     * Copies the combo's items into an array, casting each one to String.
     */
    private static String[] items(JComboBox combo) {
        String[] items = new String[combo.getItemCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = (String) combo.getItemAt(i);
        }
        return items;
    }

    /** A stock order may be sold short only while its shares to short cover it; a refused short sale keeps the old side. */
    @Test
    void shortSaleNeedsSharesToShort() {
        ActionColumn column = (ActionColumn) TickerColumns.getCatalog().getColumn(3090);
        Cell cell = order(7741, "SIDA");
        column.prepareEditor(null, cell, null, false);
        // A plain stock order offers all four actions in this order.
        assertEquals("BUY SELL SSHORT SSHORTX", String.join(" ", items(column.getComboBox())));

        Map<Integer, String> fields = new HashMap<Integer, String>();
        fields.put(6620, "0");
        MarketDataReader.read(fields, cell.getInstrument().getMarketData());
        column.setValue(null, cell, "SSHORT");
        // The refused SSHORT leaves the side the cell had before, BUY.
        assertEquals("BUY", column.getValue(cell));

        // The same map is read again with the field now "5000", which replaces the earlier value
        // in the market data.
        fields.put(6620, "5000");
        MarketDataReader.read(fields, cell.getInstrument().getMarketData());
        column.setValue(null, cell, "SSHORT");
        assertEquals("SSHORT", column.getValue(cell));
        assertNotNull(cell.getShortSaleSlot());
    }

    /** An order set to reverse a long position offers only a sell, which sells twice the position. */
    @Test
    void reversalSellsTwiceTheLongPosition() {
        // The 100-share position is recorded before the cell is built and the editor prepared.
        ClientContext.getInstance().getPortfolio().updatePositionSize(7742, 100);
        ActionColumn column = (ActionColumn) TickerColumns.getCatalog().getColumn(3090);
        Cell cell = order(7742, "SIDB");
        cell.setReverseSelected(true);
        column.prepareEditor(null, cell, null, false);
        assertEquals("SELL", String.join(" ", items(column.getComboBox())));

        column.setValue(null, cell, "SELL");
        assertEquals("SELL", column.getValue(cell));
        // Selling twice the position is 2 × 100 = 200, which closes the long and opens an equal
        // short.
        assertEquals(200.0, cell.getQuantity());
        assertEquals(trader.common.tag.DefaultLocationTag.REVERSED.getText(), column.getToolTip(null, cell, null));
    }
}

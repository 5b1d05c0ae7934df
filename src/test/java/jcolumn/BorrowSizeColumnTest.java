/*
 * Tests borrow-size column 421 on a stock row. The size is fed in as field 134 through
 * MarketDataReader.read and rendered into a label, whose colour depends on the previous value:
 * unchanged for the first value, green for a rise and red for a fall.
 */
package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Color;
import java.nio.file.Path;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jccp.MarketDataType;

import jclient.Contract;
import jclient.Row;
import jconnection.MarketDataReader;

class BorrowSizeColumnTest {

    /** A stock's row shows the size on offer to borrow, green when it grew and red when it shrank. */
    @Test
    void showsTheBorrowSizeAndHowItMoved(@TempDir Path settings) {
        // Settings go to a JUnit temporary directory.
        System.setProperty("settings.dir", settings.toString());
        BorrowSizeColumn column = (BorrowSizeColumn) TickerColumns.getCatalog().getColumn(421);
        Row row = new Row(new Contract(7801, "BRWA", "SMART", "USD", "STK", null));
        // Before any data has arrived the column has no value.
        assertNull(column.getValue(row));
        // Top-of-book data is marked available for the row before any size is read.
        row.getInstrument().getQuoteStatus().setAvailable(true, MarketDataType.TOP);

        JLabel label = new JLabel();
        // The label starts black, so the first render must leave it black, because the first value
        // has nothing to compare with.
        label.setForeground(Color.BLACK);
        MarketDataReader.read(java.util.Map.of(134, "500"), row.getInstrument().getMarketData());
        column.renderCell(null, row, label, false, false);
        assertEquals("500", label.getText());
        assertEquals(Color.BLACK, label.getForeground());

        // 500 → 700 is a rise, shown in green (0, 160, 0).
        MarketDataReader.read(java.util.Map.of(134, "700"), row.getInstrument().getMarketData());
        column.renderCell(null, row, label, false, false);
        assertEquals("700", label.getText());
        assertEquals(new Color(0, 160, 0), label.getForeground());

        // 700 → 300 is a fall, shown in red (200, 0, 0).
        MarketDataReader.read(java.util.Map.of(134, "300"), row.getInstrument().getMarketData());
        column.renderCell(null, row, label, false, false);
        assertEquals(new Color(200, 0, 0), label.getForeground());
    }
}

/*
 * Reads the option implied volatility generic tick through the catalogue's column: first in the
 * default ratio form, then in the alternate percent form, and then checks that the default form
 * comes back.
 */
package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import generictick.TickFields;

import jclient.Contract;
import jclient.Row;

class UnderlyingOptionImpliedVolatilityColumnTest {

    /** A stock's row shows its option implied volatility tick, as a ratio or, in the alternate form, as a percentage. */
    @Test
    void showsTheImpliedVolatilityTickInTheSessionsForm(@TempDir Path settings) {
        System.setProperty("settings.dir", settings.toString());
        UnderlyingOptionImpliedVolatilityColumn column = (UnderlyingOptionImpliedVolatilityColumn) TickerColumns.getCatalog().getColumn(59);
        Row stock = new Row(new Contract(7451, "OIVS", "SMART", "USD", "STK", null));
        assertEquals("", column.getValue(stock));

        stock.getInstrument().getMarketData().setGenericTick(TickFields.OPTION_IMPLIED_VOLATILITY, 1.25);
        // The default form keeps three decimals, and the alternate form multiplies by 100 and
        // keeps one, so 1.25 reads as 1.250 and as 125.0%.
        assertEquals("1.250", column.getValue(stock));
        // The finally puts the column back in its default form even when the percent check fails.
        try {
            column.setVolTypeAlternate();
            assertEquals("125.0%", column.getValue(stock));
        } finally {
            column.setVolTypeDefault();
        }
        assertEquals("1.250", column.getValue(stock));
    }
}

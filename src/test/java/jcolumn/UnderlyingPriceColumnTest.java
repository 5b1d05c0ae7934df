/*
 * Follows an option row's price column through the instrument's underlying. Nothing shows until an
 * underlying is set and its market data holds prices, which MarketDataReader copies in from a
 * tag-to-text map.
 */
package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import jclient.Contract;
import jclient.Instrument2;
import jclient.Row;

import jconnection.MarketDataReader;

import jmarketrules.MarketRule;

class UnderlyingPriceColumnTest {

    /** An option's row shows its underlying's last price once the underlying's market data has one; the tooltip quotes it. */
    @Test
    void showsTheUnderlyingsPrice() {
        Column column = TickerColumns.getCatalog().getColumn(954);
        Row option = new Row(new Contract(7402, "UPCO", "SMART", "USD", "OPT", null));
        assertNull(column.getValue(option));

        Instrument2 underlying = new Instrument2(7401, "UPCU", "SMART", "USD", "STK", "");
        option.getInstrument().setUnderlying(underlying);
        // An underlying that has no market data yet still gives null.
        assertNull(column.getValue(option));

        Map<Integer, String> fields = new HashMap<Integer, String>();
        fields.put(132, "41.2");
        fields.put(133, "41.3");
        fields.put(31, "41.25");
        MarketDataReader.read(fields, underlying.getMarketData());
        assertEquals("41.25", column.getValue(option));
        // The tooltip lays out the three values read in as bid, ask and last, in bold and in that
        // order, while the cell shows only the last one as text.
        assertEquals("<html>Bid <b>41.2</b> &nbsp; Ask <b>41.3</b> &nbsp; Last <b>41.25</b></html>",
                column.getTooltip(null, option, null));
    }
}

/*
 * Checks that the catalogue holds the same HIGH instance, and that OPEN, LOW and HIGH each read
 * only their own market data field. OPEN is null before quotes are available. After open and low
 * arrive, each shows its price through the instrument's price format, while HIGH, which had no
 * update, stays null.
 */
package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import jccp.MarketDataType;

import jclient.Contract;
import jclient.Row;
import jclient.record.SnapshotMarketData;

class StandardColumnsTest {

  /** The catalogue offers the day's open, high and low; each shows its own field, blank until it comes. */
  @Test
  void showsTheDaysOpenHighAndLow() {
    assertSame(StandardColumns.HIGH, TickerColumns.getCatalog().getColumn(StandardColumns.HIGH.getId()));
    Row row = new Row(new Contract(8314, "IBM", "", "", "", null));
    assertNull(StandardColumns.OPEN.getValue(row));
    // Quotes are marked available before the updates; the first OPEN check ran before that.
    row.getInstrument().getQuoteStatus().setAvailable(true, MarketDataType.TOP);
    row.getInstrument().getMarketData().update(SnapshotMarketData.OPEN_PRICE, 101.5);
    row.getInstrument().getMarketData().update(SnapshotMarketData.LOW, 99.25);
    assertEquals(row.getInstrument().getPriceFormat().format(101.5), StandardColumns.OPEN.getValue(row));
    assertEquals(row.getInstrument().getPriceFormat().format(99.25), StandardColumns.LOW.getValue(row));
    assertNull(StandardColumns.HIGH.getValue(row));
  }
}

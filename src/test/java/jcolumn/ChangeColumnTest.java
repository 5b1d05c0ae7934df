/*
 * Checks ChangeColumn's two forms on one row. With only a last price, the column shows an empty
 * string. Once a prior close arrives, it shows the difference to two decimals, or that difference
 * as a percent of the close.
 */
package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jclient.Contract;
import jclient.Row;
import jclient.record.SnapshotMarketData;

class ChangeColumnTest {

  /** The Change column shows the last price less the prior close, in price units or in percent. */
  @Test
  void showsTheChangeSinceThePriorClose() {
    Row row = new Row(new Contract(8314, "IBM", "", "", "", null));
    ChangeColumn absolute = ChangeColumn.create(false);
    ChangeColumn percent = ChangeColumn.create(true);
    row.getInstrument().getMarketData().update(SnapshotMarketData.LAST_PRICE, 105);
    assertEquals("", absolute.getValue(row));
    row.getInstrument().getMarketData().update(SnapshotMarketData.CLOSE_PRICE, 100);
    // Last 105 less close 100 gives 5.00; 5 / 100 of the close is 5%, and the percent column sorts
    // by the plain number 5.0.
    assertEquals(String.format("%.2f", 5.0), absolute.getValue(row));
    assertEquals(String.format("%.2f%%", 5.0), percent.getValue(row));
    assertEquals(5.0, percent.getSortValue(row), 1e-9);
  }
}

/*
 * Feeds MarginTable four account values and checks its layout: one row per key, with the plain
 * value in column 1 and the suffixed segment values in further columns.
 */
package jalrotor.margin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jalrotor.AccountValue;
import jalrotor.defaults.AccountSpec;

class MarginTableTest {

  @Test
  void marginValuesFillOneRowAKeyWithTheirSegmentsInColumns() {
    MarginTable table = new MarginTable(null, new MarginRowHandler());
    AccountSpec spec = new AccountSpec("DU1");
    table.update(new AccountValue(spec, "InitMarginReq-S", "USD", "1200", null));
    table.update(new AccountValue(spec, "InitMarginReq", "USD", "1500", null));
    table.update(new AccountValue(spec, "MaintMarginReq-C", "USD", "80", null));
    // NetLiquidation adds no row, so two rows remain: InitMarginReq, holding 1500 and its -S value
    // 1200, and a second row with the -C value 80 in column 3.
    table.update(new AccountValue(spec, "NetLiquidation", "USD", "9000", null));

    assertEquals(2, table.getRowCount());
    assertEquals("InitMarginReq", table.getValueAt(0, 0));
    assertEquals("1500", table.getValueAt(0, 1));
    assertEquals("1200", table.getValueAt(0, 2));
    assertEquals("80", table.getValueAt(1, 3));
    table.clear();
    assertEquals(0, table.getRowCount());
  }
}

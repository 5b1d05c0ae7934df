/*
 * Builds rows whose market data carries a shares-to-short value, or none, and checks how the
 * shortable column shows and sorts them.
 */
package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import jccp.MarketDataType;

import jclient.Contract;
import jclient.Row;

import jconnection.MarketDataReader;

class ShortableColumnTest {

  /**
   * Marks top-of-book data available, then, when shares is given, feeds the string through
   * MarketDataReader under field key 6620, which is the value the column shows below; a null
   * shares leaves that field unset.
   */
  private static Row rowWithShortable(int conid, String symbol, String shares) {
    Row row = new Row(new Contract(conid, symbol, "", "", "", null));
    row.getInstrument().getQuoteStatus().setAvailable(true, MarketDataType.TOP);
    if (shares != null) {
      Map<Integer, String> fields = new HashMap<Integer, String>();
      fields.put(6620, shares);
      MarketDataReader.read(fields, row.getInstrument().getMarketData());
    }
    return row;
  }

  /** The shares to short come with the market data; rows sort by them, a row without them before the others. */
  @Test
  void showsAndSortsTheSharesToShort() {
    Column column = TickerColumns.getCatalog().getColumn(ShortableColumn.ID);
    Row few = rowWithShortable(1, "AAA", "3000");
    // Integer.MAX_VALUE is the largest value, and the sort must place it after 3000.
    Row unlimited = rowWithShortable(2, "BBB", String.valueOf(Integer.MAX_VALUE));
    Row unknown = rowWithShortable(3, "CCC", null);
    assertEquals("3000", column.getValue(few));
    assertNull(column.getValue(unknown));
    List rows = new ArrayList(Arrays.asList(unknown, unlimited, few));
    rows.sort(((ShortableColumn) column).getComparator(null));
    // Ascending order puts the row with no value first, then 3000, then Integer.MAX_VALUE.
    assertEquals(Arrays.asList(unknown, few, unlimited), rows);
  }
}

/*
 * Checks how option definitions are paired by right, expiry and strike. filterSpreads keeps only
 * the definitions of right '1' that have a '0' definition of the same expiry and strike.
 * createSpreads turns a sorted array into one spread per expiry and strike and fills a missing
 * side with SecDef.EMPTY.
 */
package trader.option.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import jsecdef.SecDef;
import jsecdef.SecDefList;

class OptionSpreadTest {

  private static SecDef def(String expiry, double strike, char right) {
    return new SecDef("IBM " + expiry + " " + strike + right, 0, "IBM", expiry, strike, right, "SMART", false);
  }

  @Test
  void callsAndPutsOfOneSeriesPairAfterSortingAndUnpairedOnesKeepAnEmptySide() {
    SecDef put100 = def("20270115", 100, '0');
    SecDef call100 = def("20270115", 100, '1');
    SecDef call105 = def("20270115", 105, '1');
    SecDef putFeb = def("20270219", 100, '0');
    SecDefList list = new SecDefList();
    list.add(putFeb);
    list.add(call105);
    list.add(put100);
    list.add(call100);

    // call105 is dropped because no '0' definition shares its expiry and strike; call100 is the
    // only '1' that has a partner.
    SecDefList calls = OptionSpread.filterSpreads(list, '1');
    assertEquals(1, calls.size());
    assertSame(call100, calls.get(0));

    SecDef[] sorted = list.getDefs();
    // The list was filled out of order, so it is sorted first; the three spreads then come out by
    // expiry and strike: 100 Jan paired, 105 Jan with an empty put, 100 Feb with an empty call.
    java.util.Arrays.sort(sorted, jalrorio.SecDefSorting.COMPARATOR);
    OptionSpread[] spreads = OptionSpread.createSpreads(sorted);
    assertEquals(3, spreads.length);
    assertSame(call100, spreads[0].getCallDef());
    assertSame(put100, spreads[0].getPutDef());
    assertSame(SecDef.EMPTY, spreads[1].getPutDef());
    assertSame(putFeb, spreads[2].getPutDef());
    assertSame(SecDef.EMPTY, spreads[2].getCallDef());
  }
}

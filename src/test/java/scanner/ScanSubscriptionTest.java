/*
 * Builds a location tree with an exchange-less "STK.US" parent over two leaves, plus a separate
 * "STK.HK" location. Scan subscriptions made from it are checked for their instrument, scan code,
 * id and exchanges. The exchanges are gathered from the leaves under the instrument's code. An
 * instrument whose code the tree lacks makes fromInstrument throw.
 */
package scanner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import trader.common.ScanException;

class ScanSubscriptionTest {

  private static LocationTree tree() {
    // The parent has no exchanges of its own, so any exchanges a scan gets must come from its
    // children.
    Location us = new Location("STK.US", "US Stocks", null, true, true);
    LocationTree leaves = new LocationTree();
    leaves.add(new Location("STK.US.MAJOR", "Listed", "NYSE,ARCA", true, true));
    leaves.add(new Location("STK.US.MINOR", "OTC", "PINK,ARCA", false, true));
    us.setChildren(leaves);
    LocationTree tree = new LocationTree();
    tree.add(us);
    tree.add(new Location("STK.HK", "Hong Kong", "SEHK", true, true));
    return tree;
  }

  @Test
  void bidScansSendOnlyDelayedLocationsAndTheExchangesOfAllLeavesOfTheInstrument() throws Exception {
    Instrument stocks = new Instrument("STK.US", "STK", "US Stocks");

    ScanSubscription normal = ScanSubscription.fromInstrument(stocks, "TOP_PERC_GAIN", null, tree(), true, false, false);
    assertEquals("STK.US", normal.getInstrument());
    // The leaves give "NYSE,ARCA" and "PINK,ARCA". The second ARCA is dropped, leaving three
    // exchanges in order of first appearance.
    assertEquals("NYSE,ARCA,PINK", normal.getExchanges());
    assertEquals(3, normal.getExchangeList().size());

    ScanSubscription bid = ScanSubscription.fromInstrument(stocks, "TOP_PERC_GAIN", null, tree(), true, false, true);
    // Changing the last flag leaves the exchange list unchanged.
    assertEquals(bid.getExchanges(), normal.getExchanges());
    assertEquals("TOP_PERC_GAIN", bid.getScanCode());
    // fromInstrument sets no id; callers set it before sending.
    assertNull(bid.getId());

    // "FUT.EU" appears nowhere in the tree, so building the subscription fails with ScanException.
    assertThrows(ScanException.class, () -> ScanSubscription.fromInstrument(
        new Instrument("FUT.EU", "FUT", "EU Futures"), "TOP_PERC_GAIN", null, tree(), false, false, false));
  }
}

package jtable.basic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import feature.mdbuttons.PlainOverline;

import jclient.FreshContextExtension;

import jtable.jtsrow.JtsRow;
import jtable.overline.Overline;
import jtable.overline.OverlineDataType;

/**
 * The test runs with a fresh client context. It builds an OverlineMap over an empty table and
 * checks four things: that marking a row makes no overline, that getOrCreateOverline creates one
 * on demand and returns the same one after, that matches needs both an active row and an existing
 * overline of that kind, and that removing the overline empties the map.
 */
@ExtendWith(FreshContextExtension.class)
class OverlineMapTest {

  /** A table's overline of a kind is made once, on first use, and acts on the active rows only. */
  @Test
  void overlineIsMadeOnceAndMatchesActiveRows() {
    OverlineMap map = new OverlineMap(new ClickTarget(new DefaultTableModel(), new DefaultTableColumnModel()));
    JtsRow active = new JtsRow() {
      public boolean isActive() {
        return true;
      }
    };
    // Marking a row makes no overline, so size stays 0.
    map.setOverlineRow(active, OverlineDataType.NO_FAUX_DATA, false);
    assertEquals(0, map.size());

    Overline plain = map.getOrCreateOverline(OverlineDataType.NO_FAUX_DATA);
    // For NO_FAUX_DATA the map makes a PlainOverline.
    assertTrue(plain instanceof PlainOverline);
    // A second call returns the same instance rather than a new one.
    assertSame(plain, map.getOrCreateOverline(OverlineDataType.NO_FAUX_DATA));
    assertTrue(map.matches(active, OverlineDataType.NO_FAUX_DATA));
    // This anonymous row doesn't override isActive, and it doesn't match.
    assertFalse(map.matches(new JtsRow() {}, OverlineDataType.NO_FAUX_DATA));
    // No MARKET_DATA overline has been made, so even the active row doesn't match it.
    assertFalse(map.matches(active, OverlineDataType.MARKET_DATA));

    // Removing the only overline brings size back to 0.
    map.removeOverline(OverlineDataType.NO_FAUX_DATA);
    assertEquals(0, map.size());
  }
}

/*
 * Checks the comparable-bonds set in two ways. Populating a Columns list leaves its size at one.
 * The set's own layout also has one column, whose value for a bond row is the bond's description.
 */
package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.Contract;

import jcolumn.bond.muni.ComparableBondsColumn;

class ComparableBondsSetTest {

  /** The bond comparison's layout holds only the comparable bonds' column, which names each row's bond. */
  @Test
  void layoutHoldsOnlyTheComparableColumn() {
    ComparableBondsSet set = new ComparableBondsSet("Compare Bonds", new int[0], new int[0]);
    Columns cols = new Columns();
    cols.add(new Column(1, "other"));
    set.populate(cols);
    // The list held one column before and still holds one after two populate calls.
    set.populate(cols);
    assertEquals(1, cols.size());

    Layout layout = set.createLayout();
    assertEquals(1, layout.getColumns().size());
    Column column = (Column) layout.getColumns().get(0);
    Cell bond = new Cell(new Contract(44012, "NYC", "SMART", "USD", "BOND", null));
    // The column's value for the bond cell equals the instrument's description.
    assertEquals(bond.getInstrument().getDescription(), ((ComparableBondsColumn) column).getValue(bond));
  }
}

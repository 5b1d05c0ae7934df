package trader.option.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingConstants;
import javax.swing.table.TableColumnModel;

import org.junit.jupiter.api.Test;

import jclient.Row;
import jcolumn.BidPriceColumn;
import jcolumn.Column;
import jcolumn.Layout;
import trader.common.data.table.ColumnAdapter;

/**
 * A chain shows the layout's columns on the call side as they are and on the put side aligned
 * left; the layout's column, which pages show too, keeps its own alignment, so a page's price
 * stays right of its tick dot.
 */
class OptionTableColumnsTest {
  /**
   * The bid is added to the layout once, yet the rebuild must give the model two adapters that
   * wrap this very column object, one for each side.
   */
  @Test
  void thePutSideAlignsLeftWithoutChangingTheSharedColumn() {
    Layout layout = new Layout("Chain");
    BidPriceColumn bid = new BidPriceColumn();
    layout.getColumns().add(bid);
    OptionTableColumns columns = new OptionTableColumns(layout);
    columns.rebuildColumns();

    List<ColumnAdapter> sides = new ArrayList<>();
    for (int i = 0; i < columns.getColumnModel().getColumnCount(); i++) {
      ColumnAdapter column = (ColumnAdapter) columns.getColumnModel().getColumn(i);
      // Compared by identity, because both side adapters must hold the same instance and not a
      // copy.
      if (column.column() == bid) {
        sides.add(column);
      }
    }
    assertEquals(2, sides.size(), "the bid shows on both sides");
    // Adapters are found left to right, so the first is the call side, which keeps RIGHT, and the
    // second is the put side, which turns LEFT.
    assertEquals(SwingConstants.RIGHT, sides.get(0).getAlignment());
    assertEquals(SwingConstants.LEFT, sides.get(1).getAlignment());
    // The shared column still reads RIGHT after the put side was aligned left, so pages that show
    // it keep their alignment.
    assertEquals(SwingConstants.RIGHT, bid.getAlignment());
  }

  /** A column the user drags to another place of its side still shows its own values: the table asks by model index. */
  @Test
  void aMovedColumnShowsItsOwnValues() {
    Layout layout = new Layout("Chain");
    layout.getColumns().add(valueColumn(50, "first"));
    layout.getColumns().add(valueColumn(51, "second"));
    OptionTableColumns columns = new OptionTableColumns(layout);
    columns.rebuildColumns();
    TableColumnModel model = columns.getColumnModel();
    // Read before the move: after moveColumn(0, 1), view index 0 holds the second column, while
    // this model index still names the first.
    int first = model.getColumn(0).getModelIndex();

    model.moveColumn(0, 1);
    assertEquals("first", columns.getValue(new Row(), first));
  }

  /**
   * Returns its fixed text for any row, so the value read back shows which column answered.
   */
  private static Column valueColumn(int id, final String value) {
    return new Column(id, value) {
      public Object getValue(Row row) {
        return value;
      }
    };
  }
}

package trader.common.data;

import java.awt.datatransfer.DataFlavor;

import jclient.Row;

/**
 * The flavor of page rows dragged or copied within the program, as an array of rows.
 */
final class RowsFlavor {
  /**
   * The data is a Row[]; the second argument is only the human-readable name.
   */
  static final DataFlavor ROWS_FLAVOR = new DataFlavor ( Row[].class, "Rows" );

  private RowsFlavor ( ) {
  }
}

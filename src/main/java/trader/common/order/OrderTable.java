package trader.common.order;

import jtable.row.RowTableModel;

/**
 * A row table whose rows are orders.
 */
public interface OrderTable extends RowTableModel {
}

package trader.common.data.table;

import jclient.Instrument2;
import jclient.Row;

/**
 * What the rows of a table may do: whether a row is enabled, the account chooser of a row, and
 * adding a row's instrument to what the window works on.
 */
public interface RowActions {
    /**
     * Tells whether the row is enabled, that is, whether it may be acted on.
     */
    boolean isRowEnabled(Row row);

    void openAccountSelector(String code, Row row);

    void addOrderToRebalance(Instrument2 instrument, Row row);
}

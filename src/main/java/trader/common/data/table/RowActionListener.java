package trader.common.data.table;

import jclient.Instrument2;
import jclient.Row;

/**
 * Handles what the user does on a row of a contract table: a contract picked for it, or text typed
 * into it (a symbol or a command).
 */
public interface RowActionListener {
    /**
     * Tells whether this listener handles what is done on the row.
     */
    boolean accepts(Row row);

    void onTextEntered(String cmd, Row row);

    void onInstrumentSelected(Instrument2 inst, Row row);
}

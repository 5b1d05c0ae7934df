package trader.common.data.table;

import jclient.Row;

/**
 * The rows of one contract, by its contract id.
 */
public class ConidFilter implements RowFilter {
    private final int conid;

    public ConidFilter(int conid) {
        this.conid = conid;
    }

    public boolean accept(Row row) {
        // A row with no instrument is never accepted.
        return row.getInstrument() != null && row.getInstrument().getConid() == conid;
    }
}

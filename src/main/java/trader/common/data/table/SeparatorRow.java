package trader.common.data.table;

/**
 * An empty line between the groups of a data table; it holds no instrument.
 */
public class SeparatorRow extends TableRow {
    public SeparatorRow() {
        // No owner and no instrument: it is never enabled and update does nothing.
        super(null, null, 1);
    }

    @Override
    public String toString() {
        return "";
    }
}

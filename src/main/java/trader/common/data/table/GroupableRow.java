package trader.common.data.table;

/**
 * A row that tells whether sorting may keep it together with the rows of its group.
 */
public interface GroupableRow {
    /**
     * True when sorting may keep this row next to the rows of its group.
     */
    boolean isGroupable();
}

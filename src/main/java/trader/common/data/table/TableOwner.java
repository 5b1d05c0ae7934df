package trader.common.data.table;

/**
 * A window that shows its rows in one data table.
 */
public interface TableOwner {
    DataTable getTable();
}

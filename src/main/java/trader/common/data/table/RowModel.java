package trader.common.data.table;

/**
 * The model of a table's rows: a row whose cells change is shown again through it.
 */
public interface RowModel {
    /**
     * Call after a row's cells change so the table shows it again.
     */
    void updateRow(Object row);
}

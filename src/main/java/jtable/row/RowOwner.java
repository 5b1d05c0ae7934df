package jtable.row;

/**
 * What holds a table's rows: a row that changed tells its owner, which shows it anew.
 */
public interface RowOwner {
    /**
     * Called after the row changed, so the owner can show it anew.
     */
    void onRowChanged(jclient.Row row);
}

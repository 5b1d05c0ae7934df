package jalrotor;

/**
 * An entry of a table that is found again by its id after the table's rows are filled anew.
 */
public interface ReloadItem {
    /**
     * Must stay the same when rows are rebuilt, so the same entry can be selected again.
     */
    int getId();
}

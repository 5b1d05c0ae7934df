package trader.action;

import jclient.Cell;

/**
 * The orders a window's activity shows, one row each.
 */
public interface ActivityModel {
    /**
     * One cell per order, in the order the activity shows its rows.
     */
    Cell[] getRows();
}

package feature.clearing;

import jclient.Cell;

/**
 * Keeps an order's clearing in step with its attributes.
 */
public class ClearingSupport {

    private ClearingSupport() {
    }

    /**
     * With cleared set, the order clears as its attributes say; otherwise it takes no clearing of
     * its own, and its account's clearing applies.
     */
    public static void update(Cell cell, boolean cleared) {
        cell.setClearing(cleared ? cell.getAttributes().getClearing() : null);
        // The attributes are then set back from the cell, so both hold the same clearing, null
        // when not cleared.
        cell.getAttributes().setClearing(cell.getClearing());
    }
}

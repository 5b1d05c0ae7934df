package feature.integratedticket.orderentry;

import jclient.Cell;

/**
 * The order the ticket edits, and whether the user changed it since it was loaded.
 */
public class OrderEntryState {
    private Cell cell;
    /**
     * A new state and every load start clean; only setChanged clears the flag.
     */
    private boolean clean = true;

    public Cell getCell() {
        return cell;
    }

    void load(Cell cell) {
        this.cell = cell;
        clean = true;
    }

    /** True while the order holds no change of the user's. */
    public boolean isClean() {
        return clean;
    }

    void setChanged() {
        clean = false;
    }
}

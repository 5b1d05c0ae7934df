package feature.group;

import jclient.Cell;
import jclient.Instrument2;

/**
 * A contract (and the row of it, if any) selected in a window that the windows of its group
 * follow; linked when it comes from another window linked with them.
 */
public class GroupEvent {
    private final Instrument2 contract;
    private final Cell cell;
    private final boolean linked;

    /**
     * As GroupRegistry builds it, the cell is the record's order, and linked says whether the
     * record has an order.
     */
    public GroupEvent(Instrument2 contract, Cell cell, boolean linked) {
        this.contract = contract;
        this.cell = cell;
        this.linked = linked;
    }

    public Instrument2 getContract() {
        return contract;
    }

    public Cell getCell() {
        return cell;
    }

    public boolean isLinked() {
        return linked;
    }
}

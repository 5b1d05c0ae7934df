package jclient;

import jtable.basic.IndexedArrayList;

/**
 * A plain list of rows, as the sorters build and return them.
 */
public class RowArrayList extends IndexedArrayList {

    /** the states the rows of a list are given together: shown, or hidden */
    public static final int VISIBLE = 0;
    public static final int HIDDEN = 1;

    /**
     * A new list starts shown; the state covers all of its rows together, never a single row.
     */
    private int state = VISIBLE;

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}

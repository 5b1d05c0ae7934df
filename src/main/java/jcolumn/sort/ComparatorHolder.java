package jcolumn.sort;

import java.util.Comparator;

import jclient.SortableItem;

/**
 * Comparator that delegates to a SortKeyComparator with a sort direction
 */
public class ComparatorHolder implements Comparator {
    /**
     * Holds the key comparator and its sort direction.
     */
    private SortKeyComparator sorter;
    private int direction;

    public int getDirection() {
        return direction;
    }

    public void setSorter(SortKeyComparator context, int direction) {
        sorter = context;
        this.direction = direction;
    }

    /**
     * Returns 0 while no sorter is set, so every item compares equal.
     */
    public int compare2(SortableItem arg0, SortableItem arg1) {
        return sorter == null ? 0 : arg0.compareWith(arg1, sorter, direction);
    }

    public int compare(Object arg0, Object arg1) {
        return compare2(( SortableItem ) arg0, ( SortableItem ) arg1);
    }
}

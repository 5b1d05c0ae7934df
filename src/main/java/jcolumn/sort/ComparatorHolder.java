/*
 * Both arguments are cast to SortableItem, and the result comes from the first item's compareWith,
 * given the stored sorter and direction. The direction is also readable, which CompositeComparator
 * uses to orient its fallback results.
 */
package jcolumn.sort;

import java.util.Comparator;

import jclient.SortableItem;

/**
 * Comparator that delegates to a SortKeyComparator with a sort direction
 */
public class ComparatorHolder implements Comparator {
    private SortKeyComparator sorter;
    private int direction;

    public int getDirection() {
        return direction;
    }

    public void setSorter(SortKeyComparator context, int direction) {
        sorter = context;
        this.direction = direction;
    }

    public int compare2(SortableItem item1, SortableItem item2) {
        // Until setSorter supplies a non-null sorter, every pair compares as 0.
        return sorter == null ? 0 : item1.compareWith(item2, sorter, direction);
    }

    public int compare(Object o1, Object o2) {
        return compare2(( SortableItem ) o1, ( SortableItem ) o2);
    }
}

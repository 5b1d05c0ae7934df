package jclient;

import jcolumn.sort.SortKeyComparator;

/**
 * An item that compares itself with another through a sort-key comparator, in a given direction.
 */
public interface SortableItem {
    /**
     * Returns this item's order against other, in the given direction.
     */
    int compareWith(SortableItem other, SortKeyComparator sorter, int direction);
}

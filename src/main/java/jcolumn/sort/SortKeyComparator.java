/*
 * Compares two sortable items under an int sorting argument.
 */
package jcolumn.sort;

import jclient.SortableItem;

public interface SortKeyComparator {
    int compare(SortableItem row1, SortableItem row2, int sorting);
}

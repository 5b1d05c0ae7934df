package jcolumn.sort;

/**
 * Implemented by all columns which support manual sorting. Provides additional
 * support for the modification of sorting parameters.
 */
public interface SortableColumn extends Sortable {
    /**
     * Determines if sorting is possible given existing market data
     * @return if market data supports sorting
     */
    boolean sortingPossible();

    /**
     * Determines if the ComparatorSource can be used as a sort modifier
     * @param source
     * @return boolean
     */
    boolean sortingAllowed(ComparatorSource source);
}

package jcolumn.sort;

import java.util.Comparator;

/**
 * NO_MODE stands for no sorting; the sort icon renderer shows nothing for it.
 */
public interface ComparatorSource {
    /**
     * Comparator source that stands for no sorting
     */
    public static final ComparatorSource NO_MODE = new ComparatorFactory();

    /**
     * Default comparator
     */
    public static final Comparator DEFAULT_COMPARATOR = new ZeroComparator();

    /**
     * Returns comparator for this ComparatorSource, given the specified
     * sort model
     */
    public Comparator getComparator(SortModel model);
}

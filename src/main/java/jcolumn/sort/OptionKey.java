package jcolumn.sort;

/**
 * The comparator source a sort model hands out for a row.
 */
public interface OptionKey extends ComparatorSource {
}

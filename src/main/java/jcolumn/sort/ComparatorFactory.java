package jcolumn.sort;

import java.util.Comparator;

/**
 * Ignores the sort model and always hands out the shared default comparator.
 */
class ComparatorFactory implements OptionKey {
public Comparator getComparator(SortModel sortModel) {
		return DEFAULT_COMPARATOR;
	}
}

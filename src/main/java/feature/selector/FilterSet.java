package feature.selector;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * The ids of the items the feature selection hides: those of the features turned off.
 */
public class FilterSet {
	private final Set<Object> ids = new HashSet<Object>();

	public FilterSet(Collection<?> ids) {
		// The ids are copied, so later changes to the collection do not show here; duplicates
		// collapse into one.
		this.ids.addAll(ids);
	}

	public boolean contains(Object id) {
		return ids.contains(id);
	}
}

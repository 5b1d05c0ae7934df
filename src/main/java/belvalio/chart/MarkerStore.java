package belvalio.chart;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The markers (lines, axis markers or annotations) kept for the charts, by the name of the group
 * of charts that shares them.
 */
public class MarkerStore {
	/**
	 * LinkedHashMap keeps the groups in the order they were first looked up.
	 */
	private final Map<String, TwsListOfMarkers> groups = new LinkedHashMap<String, TwsListOfMarkers>();

	/** The group's markers; an empty list kept for the group when it has none yet */
	public TwsListOfMarkers lookup(String name) {
		// Looking up an unknown name adds an empty group, so lookup never returns null; refresh
		// removes such groups again.
		TwsListOfMarkers markers = groups.get(name);
		if (markers == null) {
			markers = new TwsListOfMarkers();
			groups.put(name, markers);
		}
		return markers;
	}

	public Collection<TwsListOfMarkers> values() {
		// This is the live view of the map, so it reflects later lookups, refreshes and clears.
		return groups.values();
	}

	/** Drops the groups left without markers */
	public void refresh() {
		// Removing through the iterator is needed here; removing from the map inside the loop
		// would break the iteration.
		for (Iterator<TwsListOfMarkers> i = groups.values().iterator(); i.hasNext();) {
			if (i.next().isEmpty()) {
				i.remove();
			}
		}
	}

	public void clear() {
		groups.clear();
	}
}

package cybezo.settings;

import com.ib.chart.ChartWindow;

import java.util.Set;

/** Matches a chart window whose title another window visited before has: its entry is not distinct */
class DistinctEntryMatcher extends WindowPredicate {
	private final Set titles;

	DistinctEntryMatcher(Set titles) {
		super((MainWindowMatcher) null);
		this.titles = titles;
	}

	public boolean matchesWindow(ChartWindow chartWindow) {
		// Set.add returns false for a title already held, so the first window with a title never
		// matches.
		return !titles.add(chartWindow.getTitle());
	}
}

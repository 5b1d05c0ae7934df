package cybezo.settings;

import com.ib.chart.ChartWindow;

/** Matches the chart window at the index, counting the chart windows in visit order from 0 */
class WindowIndexMatcher extends WindowPredicate {
	private final int index;
	private int seen;

	WindowIndexMatcher(int index) {
		super((MainWindowMatcher) null);
		this.index = index;
	}

	public boolean matchesWindow(ChartWindow chartWindow) {
		// Every call is counted, so an instance matches at most once and serves one pass.
		return seen++ == index;
	}
}

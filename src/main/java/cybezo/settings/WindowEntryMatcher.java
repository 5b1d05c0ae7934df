package cybezo.settings;

import com.ib.chart.ChartWindow;

/** Matches the given chart window among those of the collection */
class WindowEntryMatcher extends WindowPredicate {
	private final ChartWindow window;

	WindowEntryMatcher(ChartWindow window) {
		super((MainWindowMatcher) null);
		this.window = window;
	}

	public boolean matchesWindow(ChartWindow chartWindow) {
		// Identity, not equals: only this exact window instance matches.
		return chartWindow == window;
	}
}

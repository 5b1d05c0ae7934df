package cybezo.settings;

import com.ib.chart.ChartWindow;

import java.util.Set;

/** Adds the chart windows the predicate matches to the set */
class MatchingWindowCollector extends ChartWindowVisitor {
	private final WindowPredicate predicate;
	private final Set windows;

	MatchingWindowCollector(WindowPredicate predicate, Set windows) {
		this.predicate = predicate;
		this.windows = windows;
	}

	public void visit(ChartWindow window) {
		if (predicate.accepts(window)) {
			// Windows go into the set given, so a window matched twice is held once.
			windows.add(window);
		}
	}
}

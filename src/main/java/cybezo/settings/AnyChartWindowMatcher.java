/*
 * Window predicate that accepts every chart window, whatever its state or contents.
 */
package cybezo.settings;

import com.ib.chart.ChartWindow;

/** Matches every chart window */
class AnyChartWindowMatcher extends WindowPredicate {
	AnyChartWindowMatcher() {
		super((MainWindowMatcher) null);
	}

	public boolean matchesWindow(ChartWindow chartWindow) {
		return true;
	}
}

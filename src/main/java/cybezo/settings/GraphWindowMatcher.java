/*
 * Window predicate that matches a chart window holding the graph settings' instrument.
 */
package cybezo.settings;

import com.ib.chart.ChartWindow;

import jclient.Instrument2;

import belvalio.chart.TwsGraphSettings;

/** Matches the chart window that charts the graph's instrument */
class GraphWindowMatcher extends WindowPredicate {
	private final TwsGraphSettings graph;

	GraphWindowMatcher(TwsGraphSettings graph) {
		super((MainWindowMatcher) null);
		this.graph = graph;
	}

	public boolean matchesWindow(ChartWindow chartWindow) {
		Instrument2 instrument = graph.getGraphType();
		// An empty instrument matches no window; the window is only asked about a non-empty one.
		return !Instrument2.isEmpty(instrument) && chartWindow.containsInstrument(instrument);
	}
}

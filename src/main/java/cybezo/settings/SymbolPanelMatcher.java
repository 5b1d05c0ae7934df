/*
 * Answers whether any chart of a window, other than the given panel, shows an instrument of the
 * symbol, stopping at the first such chart.
 */
package cybezo.settings;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.SubChartPanel;

import java.util.List;

import jclient.Instrument2;

/** Matches a chart window with a chart, other than the given one, of the symbol */
class SymbolPanelMatcher extends WindowPredicate {
	private final SubChartPanel chartPanel;
	private final String symbol;

	SymbolPanelMatcher(SubChartPanel chartPanel, String symbol) {
		super((MainWindowMatcher) null);
		this.chartPanel = chartPanel;
		this.symbol = symbol;
	}

	public boolean matchesWindow(ChartWindow chartWindow) {
		for (SubChartPanel chart : (List<SubChartPanel>) chartWindow.getPanels()) {
			Instrument2 instrument = chart.getPresenter().getInstrument();
			// The given panel is skipped by identity, and a chart with an empty instrument never
			// matches.
			if (chart != chartPanel && !Instrument2.isEmpty(instrument) && symbol.equals(instrument.getSymbol())) {
				return true;
			}
		}
		return false;
	}
}

package cybezo.settings;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.ChartPanel3;

import java.util.List;

import jclient.Instrument2;

/** Matches a chart window with a chart, other than the given one, of the symbol */
class SymbolPanelMatcher extends WindowPredicate {
	private final ChartPanel3 chartPanel;
	private final String symbol;

	SymbolPanelMatcher(ChartPanel3 chartPanel, String symbol) {
		super((MainWindowMatcher) null);
		this.chartPanel = chartPanel;
		this.symbol = symbol;
	}

	public boolean matchesWindow(ChartWindow chartWindow) {
		// Every panel must be a ChartPanel3. The given panel is skipped by identity, and symbol
		// must not be null.
		for (ChartPanel3 chart : (List<ChartPanel3>) chartWindow.getPanels()) {
			Instrument2 instrument = chart.getPresenter().getInstrument();
			if (chart != chartPanel && !Instrument2.isEmpty(instrument) && symbol.equals(instrument.getSymbol())) {
				return true;
			}
		}
		return false;
	}
}

/*
 * Window task that clears the drawing selection on each sub-chart panel of a chart window; any
 * other kind of window is left untouched.
 */
package cybezo.settings;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.SubChartPanel;

import java.util.List;

import jclient.TradeComponent;

import trader.common.WindowTask;

/** No drawing of the chart windows stays selected */
class ClearSelectionTask extends WindowTask {
	public void run(TradeComponent window) {
		if (window instanceof ChartWindow) {
			for (SubChartPanel chart : (List<SubChartPanel>) ((ChartWindow) window).getPanels()) {
				chart.getController().getDrawings().clearSelection(false);
			}
		}
	}
}

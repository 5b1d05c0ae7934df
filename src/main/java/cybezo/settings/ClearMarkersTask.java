package cybezo.settings;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.SubChartPanel;

import java.util.List;

import jclient.TradeComponent;

import trader.common.WindowTask;

/** Takes the drawings off every chart of the chart windows */
class ClearMarkersTask extends WindowTask {
	public void run(TradeComponent window) {
		// Windows that are not chart windows are passed over.
		if (window instanceof ChartWindow) {
			for (SubChartPanel chart : (List<SubChartPanel>) ((ChartWindow) window).getPanels()) {
				// Every drawing of every panel is removed, not just the selected ones.
				chart.getController().getDrawings().removeAll(false);
			}
		}
	}
}

package cybezo.settings;

import com.ib.chart.ChartWindow;

import jclient.TradeComponent;

import trader.common.WindowTask;

/** Redraws the charts of the chart windows with their markers */
class RefreshMarkersTask extends WindowTask {
	public void run(TradeComponent window) {
		// Windows other than chart windows are passed over.
		if (window instanceof ChartWindow) {
			((ChartWindow) window).refreshAll();
		}
	}
}

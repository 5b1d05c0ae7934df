package cybezo.settings;

import com.ib.chart.ChartWindow;

import jclient.TradeComponent;

import trader.common.WindowTask;

/** Lays the charts of each chart window out again by its tile style */
class ResetLayoutTask extends WindowTask {
	public void run(TradeComponent window) {
		if (window instanceof ChartWindow) {
			ChartWindow chartWindow = (ChartWindow) window;
			// Setting the current style again tiles the charts anew; validate then lays the
			// components out.
			chartWindow.setStyle(chartWindow.getStyle());
			chartWindow.validate();
		}
	}
}

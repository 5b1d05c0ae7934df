package com.ib.chart.gui;

/**
 * Loads a chart's data again, in the volatility units now set.
 */
class ColumnMapping implements Runnable {
	private final VolatilityUnitsListener listener;

	ColumnMapping(VolatilityUnitsListener listener) {
		this.listener = listener;
	}

	public void run() {
		// The chart may be destroyed before this runs, and a destroyed chart is not reloaded.
		if (!listener.chart.isDestroyed()) {
			listener.chart.updateChart();
		}
	}
}

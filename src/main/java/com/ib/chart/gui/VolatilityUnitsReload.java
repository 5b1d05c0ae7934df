package com.ib.chart.gui;

/**
 * Loads a chart's data again, in the volatility units now set.
 */
class VolatilityUnitsReload implements Runnable {
	private final VolatilityUnitsListener listener;

	VolatilityUnitsReload(VolatilityUnitsListener listener) {
		this.listener = listener;
	}

	public void run() {
		// A chart destroyed before this runs is left alone.
		if (!listener.chart.isDestroyed()) {
			listener.chart.updateChart();
		}
	}
}

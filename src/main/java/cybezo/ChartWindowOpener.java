package cybezo;

import belvalio.chart.ChartWindowSetting;

/**
 * Opens a chart window of the setup, with its charts, on the desktop.
 */
public interface ChartWindowOpener {
	/**
	 * Each call opens a window from the setup given.
	 */
	void showWindow(ChartWindowSetting setup);
}

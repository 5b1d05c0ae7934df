package com.ib.chart.gui;

/** Sets the font of a chart's axis labels to the config's size */
final class AxisLabelFontAction implements SettingsListener {
	public boolean apply(SubChartPanel chart) {
		chart.getController().getPlotPanel().setAxisLabelFontSize(chart.getWindowConfig().getAxisLabelFontSize());
		// Redrawn so the new size shows at once.
		chart.redraw();
		return true;
	}
}

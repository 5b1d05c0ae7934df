package com.ib.chart.charting;

/**
 * Whether a chart marks the user's executions of its instrument on its bars; the controller redraws
 * the plot when this changes.
 */
public class ExecutionManager {
	private final ChartController controller;
	private boolean showExecutions = true;

	public ExecutionManager(ChartController controller) {
		this.controller = controller;
	}

	public boolean isShowExecutions() {
		return showExecutions;
	}

	public void setShowExecutions(boolean show) {
		// The plot is redrawn only on a change. Executions start shown.
		if (show != showExecutions) {
			showExecutions = show;
			controller.getPlotPanel().refresh();
		}
	}
}

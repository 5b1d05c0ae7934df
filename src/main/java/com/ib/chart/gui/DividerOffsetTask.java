package com.ib.chart.gui;

/** Moves the split pane's last divider location by a fixed offset */
class DividerOffsetTask implements Runnable {
	final ChartSplitPane splitPane;
	final int offset;
	
	DividerOffsetTask(ChartSplitPane splitPane, int offset) {
		this.splitPane = splitPane;
		this.offset = offset;
	}

	@Override
    public void run() {
		int currentDividerLoc = splitPane.getLastDividerLocation();
		// For example, a last location of 200 with an offset of -20 gives 180.
		final int newLoc = currentDividerLoc + offset;
		// The write is skipped when the divider already sits at the new location.
		if (BaseChartPanel.flag || splitPane.getDividerLocation() != newLoc) {
			splitPane.setLastDividerLocation(newLoc);
		}
	}             
}

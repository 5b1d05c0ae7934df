package com.ib.chart.gui;

import jutils.ValueListener;

/** 
 * Called whenever the title of a chart in the window changes
 */
final class ActiveChartTitleListener implements ValueListener<SubChartPanel> {
		/** Update ChartWindow when title of active ChartPanel changes */
		final ChartWindowPanel panel;

		private ActiveChartTitleListener(ChartWindowPanel panel) {
			this.panel = panel;
		}

		/**
		 * The second argument is ignored; it only selects this constructor.
		 */
		ActiveChartTitleListener(ChartWindowPanel panel, ChartWindowSettingsAction unused) {
			this(panel);
		}
	
		/** Only inform if the updated chart is selected in its window */
		@Override
		public void valueChanged(SubChartPanel chart) {
			if (chart == ChartWindowPanel.getWindow(panel).getChartContainer().getSelectedChart()) {
				ChartWindowPanel.getWindow(panel).setTitle(chart.getHeaderModel().getTitle());
			}
		}

	
	
}

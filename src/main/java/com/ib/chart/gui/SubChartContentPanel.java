package com.ib.chart.gui;

/**
 * The content of one sub chart of a chart window; its listeners are told of changes of its
 * observable properties.
 */
public interface SubChartContentPanel {
	/** What a sub chart's listeners may listen to: its contract, and its title */
	enum ObservableProperty {
		/**
		 * Only these two are reported to listeners.
		 */
		CONTRACT, TITLE
	}
}

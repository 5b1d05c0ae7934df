package com.ib.chart.charting.axis;

/**
 * The prices of a quote the price axis marks.
 */
enum PriceType {
	/**
	 * The declared order is the order of values() and ordinal().
	 */
	BID, ASK, LAST, HIGH, LOW
}

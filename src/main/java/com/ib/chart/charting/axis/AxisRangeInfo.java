package com.ib.chart.charting.axis;

import org.jfree.data.Range;
import org.jfree.data.RangeInfo;

/**
 * The range of an axis as range info, read from the axis each time it is asked.
 */
class AxisRangeInfo implements RangeInfo {
	private final ChartNumberAxis axis;

	AxisRangeInfo(ChartNumberAxis axis) {
		this.axis = axis;
	}

	/**
	 * includeInterval is ignored. The bounds are the axis' range at the moment of asking.
	 */
	public double getRangeLowerBound(boolean includeInterval) {
		return axis.getLowerBound();
	}

	public double getRangeUpperBound(boolean includeInterval) {
		return axis.getUpperBound();
	}

	public Range getRangeBounds(boolean includeInterval) {
		return axis.getRange();
	}
}

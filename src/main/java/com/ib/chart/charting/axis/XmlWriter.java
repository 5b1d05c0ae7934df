package com.ib.chart.charting.axis;

import java.util.List;

import org.jfree.data.Range;

import com.ib.chart.charting.ChartContext;

import solleza.ChartDataModel;
import solleza.data.TradingSession;

/**
 * The bounds of a chart's time axis that shows the hours of some sessions only: from the start of
 * the first session in the range to the end of the last one.
 */
class XmlWriter extends OptionKey {
	private final List<TradingSession> hours;

	XmlWriter(TradingDayAxis axis, ChartDataModel model, ChartContext chart, List<TradingSession> hours) {
		super(axis);
		this.hours = hours;
	}

	@Override
	protected Range bound(Range range) {
		double lower = Double.NaN;
		double upper = Double.NaN;
		for (TradingSession session : hours) {
			// The first overlapping session in list order fixes the lower bound and the last fixes
			// the upper, each clipped to the range. List order therefore matters.
			if (session.getEndTime() > range.getLowerBound() && session.getStartTime() < range.getUpperBound()) {
				lower = Double.isNaN(lower) ? Math.max(range.getLowerBound(), session.getStartTime()) : lower;
				upper = Math.min(range.getUpperBound(), session.getEndTime());
			}
		}
		// When no session overlaps, the range is returned as given.
		return Double.isNaN(lower) ? range : new Range(lower, upper);
	}
}

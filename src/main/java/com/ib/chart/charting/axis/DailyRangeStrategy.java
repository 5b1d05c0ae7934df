package com.ib.chart.charting.axis;

import org.jfree.data.Range;

import com.ib.chart.charting.ChartContext;

import solleza.ChartDataModel;
import solleza.data.TimePeriod;

/**
 * The bounds of a daily chart's time axis: whole days, from the start of its first to the end of
 * its last.
 */
class DailyRangeStrategy extends OptionKey {
	DailyRangeStrategy(TradingDayAxis axis, ChartDataModel model, ChartContext chart) {
		super(axis);
	}

	@Override
	protected Range bound(Range range) {
		long day = TimePeriod.DAY.getMillis();
		// Widens outward to whole days, e.g. 1.5 to 2.2 days becomes 1 to 3 days.
		double lower = Math.floor(range.getLowerBound() / day) * day;
		double upper = Math.ceil(range.getUpperBound() / day) * day;
		// An empty range, or one that starts on a day boundary, still spans at least one day.
		return new Range(lower, Math.max(upper, lower + day));
	}
}

package com.ib.chart.charting.axis;

import org.jfree.data.Range;

import com.ib.chart.charting.ChartContext;

import solleza.ChartDataModel;

/**
 * The bounds of an intraday chart's time axis: no earlier than its first bar.
 */
class DefaultRangeStrategy extends OptionKey {
	private final ChartContext chart;

	DefaultRangeStrategy(TradingDayAxis axis, ChartDataModel model, ChartContext chart) {
		super(axis);
		this.chart = chart;
	}

	@Override
	protected Range bound(Range range) {
		Range bars = chart.getBarRange();
		// With no bars, or a start at or after the first bar, the range is unchanged. Otherwise it
		// starts at the first bar and never ends before it.
		return bars == null || range.getLowerBound() >= bars.getLowerBound() ? range : new Range(bars.getLowerBound(), Math.max(bars.getLowerBound(), range.getUpperBound()));
	}
}

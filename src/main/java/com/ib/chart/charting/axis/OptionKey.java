package com.ib.chart.charting.axis;

import org.jfree.data.Range;

import jutils.Destroyable;

/**
 * How a chart's time axis bounds what it shows: the range last set on the axis, as the strategy
 * bounds it; refresh sets it on the axis again, reload starts from the axis' own range anew.
 */
public class OptionKey implements Destroyable {
	/** the bounds of the range as it is set */
	public static final OptionKey NONE = new OptionKey(null);

	private final TradingDayAxis axis;
	private Range range;

	protected OptionKey(TradingDayAxis axis) {
		this.axis = axis;
	}

	protected TradingDayAxis getAxis() {
		return axis;
	}

	public void onRangeChanged(Range range) {
		this.range = range;
	}

	/** The range as this strategy bounds it; the range itself here */
	protected Range bound(Range range) {
		return range;
	}

	public long getLowerBoundTime() {
		// 0 until a range is set, and again after reload or destroy.
		return range == null ? 0 : (long) bound(range).getLowerBound();
	}

	public long getUpperBoundTime() {
		return range == null ? 0 : (long) bound(range).getUpperBound();
	}

	/** The axis shows the bounded range again */
	public void refresh() {
		if (axis != null && range != null) {
			Range bounded = bound(range);
			// A zero-length bounded range is not set; the axis keeps the range it has.
			if (bounded.getLength() > 0) {
				// Auto range is left as it is, and listeners are notified so the chart redraws.
				axis.setRange(bounded, false, true);
			}
		}
	}

	/** The axis ranges itself to its data again */
	public void reload() {
		// Cleared before configure: the bounds read 0 until onRangeChanged brings a new range.
		range = null;
		if (axis != null) {
			axis.configure();
		}
	}

	public void destroy() {
		range = null;
	}
}

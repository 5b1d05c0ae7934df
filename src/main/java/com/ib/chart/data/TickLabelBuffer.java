package com.ib.chart.data;

import java.util.ArrayList;
import java.util.List;

import org.jfree.data.Range;

/**
 * Spans of a time axis, in screen units, left to right: those its labels take, or, inverted, the
 * gaps left free between them, which further labels may claim.
 */
public class TickLabelBuffer {
	private final List<Range> spans = new ArrayList<Range>();

	/** Where the last span ends; no end before the first */
	public double getEnd() {
		return spans.isEmpty() ? Double.NEGATIVE_INFINITY : spans.get(spans.size() - 1).getUpperBound();
	}

	/** A span taken, right of those before it */
	public void add(Range span) {
		spans.add(span);
	}

	/** The gaps the spans leave in the visible range */
	public TickLabelBuffer invert(Range visible) {
		TickLabelBuffer gaps = new TickLabelBuffer();
		double from = visible.getLowerBound();
		for (Range span : spans) {
			// A gap is made only where a span starts past the current end, and only while that end
			// lies inside the visible range. Visible 0 to 100 with spans 10 to 20 and 50 to 60
			// gives gaps 0 to 10, 20 to 50 and 60 to 100.
			if (span.getLowerBound() > from && from < visible.getUpperBound()) {
				gaps.add(new Range(from, Math.min(span.getLowerBound(), visible.getUpperBound())));
			}
			// max keeps a nested or overlapping span from moving the end back.
			from = Math.max(from, span.getUpperBound());
		}
		if (from < visible.getUpperBound()) {
			gaps.add(new Range(from, visible.getUpperBound()));
		}
		return gaps;
	}

	/** Whether the span lies wholly in one of the gaps */
	public boolean fits(Range span) {
		return gapOf(span) >= 0;
	}

	/** The span is taken out of its gap: what is left of the gap either side stays free */
	public void occupy(Range span) {
		int index = gapOf(span);
		// A span that lies in no gap leaves the gaps as they are.
		if (index < 0) {
			return;
		}
		// Both leftovers go in at index; the lower one is added last, so it comes first and the
		// gaps stay left to right. A gap of 20 to 50 with a span of 30 to 35 leaves 20 to 30 and
		// 35 to 50.
		Range gap = spans.remove(index);
		if (span.getUpperBound() < gap.getUpperBound()) {
			spans.add(index, new Range(span.getUpperBound(), gap.getUpperBound()));
		}
		if (gap.getLowerBound() < span.getLowerBound()) {
			spans.add(index, new Range(gap.getLowerBound(), span.getLowerBound()));
		}
	}

	private int gapOf(Range span) {
		for (int i = 0; i < spans.size(); i++) {
			Range gap = spans.get(i);
			// Bounds may touch, so a span equal to a gap fits it. The first gap that holds the
			// span is taken.
			if (gap.getLowerBound() <= span.getLowerBound() && span.getUpperBound() <= gap.getUpperBound()) {
				return i;
			}
		}
		return -1;
	}
}

package com.ib.chart.charting.axis;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.ui.RectangleEdge;

import cybezo.settings.ChartWindowConfig;
import jutils.ChartResources;

/**
 * A value axis of a chart window: labelled by its id, its tick labels in the window's axis font
 * size. Zooming and panning change its range only while it is adjustable. Over its ticks it paints
 * what the kind of axis marks on the data area.
 */
public abstract class BaseNumberAxis extends NumberAxis {
	private static final long serialVersionUID = 1L;

	public BaseNumberAxis(ChartWindowConfig theme, String id) {
		super(id);
		// With no theme, or a size of zero or less, the tick label font stays as NumberAxis set
		// it.
		if (theme != null && theme.getAxisLabelFontSize() > 0) {
			setTickLabelFont(ChartResources.getFont(getTickLabelFont(), theme.getAxisLabelFontSize()));
		}
	}

	/** Paints the axis' own marks once its ticks are drawn, on the data area at the cursor */
	public abstract void paintAxis(Graphics2D g2, double cursor, Rectangle2D dataArea, RectangleEdge edge);

	@Override
	public AxisState draw(Graphics2D g2, double cursor, Rectangle2D plotArea, Rectangle2D dataArea, RectangleEdge edge, PlotRenderingInfo plotState) {
		// The base drawing runs first, so the axis' own marks paint over its ticks and labels. A
		// hidden axis paints none.
		AxisState state = super.draw(g2, cursor, plotArea, dataArea, edge, plotState);
		if (isVisible()) {
			paintAxis(g2, cursor, dataArea, edge);
		}
		return state;
	}

	/** An axis given a fixed auto range keeps it */
	protected boolean isRangeAdjustable() {
		// A fixed auto range above zero pins the axis width, so the zoom and pan overrides below
		// leave the range as it is.
		return getFixedAutoRange() <= 0;
	}

	@Override
	public void resizeRange(double percent) {
		if (isRangeAdjustable()) {
			super.resizeRange(percent);
		}
	}

	@Override
	public void resizeRange(double percent, double anchorValue) {
		if (isRangeAdjustable()) {
			super.resizeRange(percent, anchorValue);
		}
	}

	@Override
	public void resizeRange2(double percent, double anchorValue) {
		if (isRangeAdjustable()) {
			super.resizeRange2(percent, anchorValue);
		}
	}

	@Override
	public void pan(double percent) {
		if (isRangeAdjustable()) {
			super.pan(percent);
		}
	}
}

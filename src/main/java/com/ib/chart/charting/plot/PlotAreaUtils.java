package com.ib.chart.charting.plot;

import java.awt.geom.Rectangle2D;

/**
 * The areas of a plot less the margin its axis keeps free at the right.
 */
public class PlotAreaUtils {
	/** The area narrowed by the margin at its right; no narrower than nothing */
	public static Rectangle2D reduceByMargin(Rectangle2D area, double margin) {
		// The width never goes below 0: an area 50 wide less a margin of 80 is 0 wide.
		return new Rectangle2D.Double(area.getMinX(), area.getMinY(), Math.max(0, area.getWidth() - margin), area.getHeight());
	}

	/** The area an axis line is drawn along, its end short of the margin */
	public static Rectangle2D reduceLineByMargin(Rectangle2D area, double margin) {
		// The same narrowing as the area itself.
		return reduceByMargin(area, margin);
	}
}

package com.ib.chart.charting.axis;

import java.awt.Color;

import org.jfree.chart.axis.NumberTick;
import org.jfree.ui.TextAnchor;

/**
 * A label on the price axis that an axis marker puts there, in the marker's color.
 */
public class MarkerTick extends NumberTick {
	/**
	 * Kept beside the tick so the marker's color reaches whatever paints the label.
	 */
	private final Color color;

	public MarkerTick(double value, String label, TextAnchor anchor, TextAnchor textAnchor, double angle, Color color) {
		super(Double.valueOf(value), label, anchor, textAnchor, angle);
		this.color = color;
	}

	public Color getColor() {
		return color;
	}
}

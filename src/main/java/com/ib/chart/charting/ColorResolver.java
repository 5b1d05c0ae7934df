package com.ib.chart.charting;

import java.awt.Color;

import cybezo.settings.AdjustableChartColor;

/**
 * Gives the color a chart paints a set color with: the color itself, or, where the window adjusts
 * colors, its opposite in brightness when it would hardly show on the chart's background.
 */
public class ColorResolver {
	/** brightness (0-255) two colors must differ by to tell apart */
	private static final int MIN_CONTRAST = 60;

	private final Color background;
	private final boolean adjust;

	public ColorResolver(Color background, boolean adjust) {
		this.background = background;
		this.adjust = adjust;
	}

	/** Black for a color not set */
	public Color resolve(AdjustableChartColor color) {
		Color result = color == null || color.getColor() == null ? Color.BLACK : color.getColor();
		if (adjust && background != null && Math.abs(brightness(result) - brightness(background)) < MIN_CONTRAST) {
			// e.g. (40,40,40) on a black background differs by 40 < 60, so it becomes
			// (215,215,215).
			result = new Color(255 - result.getRed(), 255 - result.getGreen(), 255 - result.getBlue());
		}
		return result;
	}

	private static int brightness(Color c) {
		// Brightness weighted 299/587/114 per mille, e.g. white gives 255 and pure red gives 76.
		return (c.getRed() * 299 + c.getGreen() * 587 + c.getBlue() * 114) / 1000;
	}
}

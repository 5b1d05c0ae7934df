package com.ib.chart.charting.plot;

import java.awt.BasicStroke;
import java.awt.Stroke;

/**
 * The strokes a chart draws with.
 */
public class PlotStrokes {
	/** the outline of a price label on an axis */
	public static final Stroke LABEL_STROKE = new BasicStroke(1f);
}

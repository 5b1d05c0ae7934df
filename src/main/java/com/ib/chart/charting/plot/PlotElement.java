package com.ib.chart.charting.plot;

import org.jfree.chart.annotations.XYAnnotation;

import com.ib.chart.charting.Drawings;

/**
 * A drawing on a chart's plot as the mouse finds it: activating it selects it among the drawings.
 */
public class PlotElement {
	private final Drawings drawings;
	private final XYAnnotation drawing;

	public PlotElement(Drawings drawings, XYAnnotation drawing) {
		this.drawings = drawings;
		this.drawing = drawing;
	}

	public XYAnnotation getDrawing() {
		return drawing;
	}

	public void activate() {
		// Hands the drawing to the chart's drawings, which select it.
		drawings.select(drawing);
	}
}

package com.ib.chart.charting.plot;

import java.awt.Shape;

import org.jfree.chart.entity.ChartEntity;

/**
 * The area of a marker on a plot (a drawing, an order mark), with its tooltip.
 */
public class PlotMarkerEntity extends ChartEntity {
	/**
	 * Its own type lets a hit on a marker be told apart.
	 */
	public PlotMarkerEntity(Shape area, String toolTipText) {
		super(area, toolTipText);
	}
}

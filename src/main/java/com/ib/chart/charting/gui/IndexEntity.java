package com.ib.chart.charting.gui;

import java.awt.Shape;

import org.jfree.chart.entity.ChartEntity;

/**
 * The area of an index's graph on a chart, whose tooltip is the index's own.
 */
public class IndexEntity extends ChartEntity {
	/**
	 * Its own type lets a hit on an index's graph be told apart.
	 */
	public IndexEntity(Shape area, String toolTipText) {
		super(area, toolTipText);
	}
}

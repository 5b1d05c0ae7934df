package com.ib.chart.charting.rendering;

import java.awt.Shape;

import org.jfree.chart.entity.XYItemEntity;

/**
 * The area of one bar of a chart's data, with its values as tooltip.
 */
public class DataItemEntity extends XYItemEntity {
	public DataItemEntity(XYItemEntity item) {
		// Takes the area, dataset, series, item, tooltip and URL of the entity given.
		super(item.getArea(), item.getDataset(), item.getSeriesIndex(), item.getItem(), item.getToolTipText(), item.getURLText());
	}
}

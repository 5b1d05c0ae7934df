package com.ib.chart.charting.gui;

import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.StandardEntityCollection;
import org.jfree.chart.entity.XYItemEntity;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.rendering.DataItemEntity;

/**
 * The entities of a chart's drawing: the bars of its primary data become data items, whose
 * tooltips the chart shows in detail; an index chart's entities are index entities.
 */
class ContextEntityCollection extends StandardEntityCollection {
	private final ChartContext context;

	ContextEntityCollection(ChartContext context) {
		this.context = context;
	}

	@Override
	public void add(ChartEntity entity) {
		// Only items of the primary dataset, matched by identity, are wrapped; all other entities
		// go in as they come.
		if (entity instanceof XYItemEntity && ((XYItemEntity) entity).getDataset() == context.getPrimaryDataset()) {
			// An index entity keeps only the area and tooltip; a data item keeps the whole item
			// entity.
			entity = context.isIndex() ? new IndexEntity(entity.getArea(), entity.getToolTipText()) : new DataItemEntity((XYItemEntity) entity);
		}
		super.add(entity);
	}
}

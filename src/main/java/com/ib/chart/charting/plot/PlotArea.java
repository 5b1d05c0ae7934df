package com.ib.chart.charting.plot;

import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.entity.XYAnnotationEntity;
import org.jfree.chart.plot.XYPlot;

import com.ib.chart.charting.Drawings;

/**
 * One plot of a stacked chart as drawn: its data area on screen and what is drawn on it.
 */
public class PlotArea {
	private final XYPlot plot;
	private final Rectangle2D area;
	private final EntityCollection entities;
	private final Drawings drawings;
	private final String description;

	public PlotArea(XYPlot plot, Rectangle2D area, EntityCollection entities, Drawings drawings, String description) {
		this.plot = plot;
		this.area = area;
		this.entities = entities;
		this.drawings = drawings;
		this.description = description;
	}

	public XYPlot getPlot() {
		return plot;
	}

	public Rectangle2D getArea() {
		return area;
	}

	/** the plot's name, as its tooltips begin with it */
	public String getDescription() {
		return description;
	}

	/** The tooltip of what is drawn at the point of the event, after the plot's name */
	public String getToolTipText(MouseEvent event) {
		// With no entities, or no tooltip at the point, the tooltip is the plot's name alone.
		ChartEntity entity = entities == null ? null : entities.getEntity(event.getX(), event.getY());
		return entity == null || entity.getToolTipText() == null ? description : description + " " + entity.getToolTipText();
	}

	/** The drawing at the point; null where there is none */
	public PlotElement findElementAt(int x, int y) {
		ChartEntity entity = entities == null ? null : entities.getEntity(x, y);
		// The entity collection is shared by all stacked plots, so only annotations inside this
		// plot's data area count.
		if (entity instanceof XYAnnotationEntity && area != null && area.contains(x, y)) {
			// The drawing is looked up by the entity's tooltip text.
			return drawings.findElement(entity.getToolTipText());
		}
		return null;
	}
}

package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartContext;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;

/**
 * The mouse over a chart's plot: a crosshair cursor over the data area, the crosshair following
 * the mouse while it is on; a drag moves the time axis, a double click fits the axes to the bars.
 */
public class CursorController {
	public static final Cursor DEFAULT_CURSOR = Cursor.getDefaultCursor();
	private static final Cursor DATA_CURSOR = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
	private static final Cursor DRAG_CURSOR = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);

	private final ChartContext context;
	private final XYPlot plot;
	private Cursor cursor = DEFAULT_CURSOR;
	private boolean repaint;
	/**
	 * -1 while no press is in progress, so mouseDragged ignores drags without a press.
	 */
	private int dragX = -1;

	public CursorController(ChartContext context, XYPlot plot) {
		this.context = context;
		this.plot = plot;
	}

	public Cursor getCursor() {
		return cursor;
	}

	/** whether the last move changed what is drawn (the crosshair) */
	public boolean needsRepaint() {
		return repaint;
	}

	public void mouseMoved(MouseEvent event, Rectangle2D dataArea) {
		// An exit event can carry a point inside the area, so it is ruled out by its id.
		boolean inside = dataArea != null && dataArea.contains(event.getPoint()) && event.getID() != MouseEvent.MOUSE_EXITED;
		cursor = inside ? DATA_CURSOR : DEFAULT_CURSOR;
		// Reset on each move; only a crosshair update asks for a repaint.
		repaint = false;
		if (inside && context.isCrosshairActive()) {
			// false: the values change without notifying listeners, and the caller repaints
			// through needsRepaint.
			plot.setDomainCrosshairValue(plot.getDomainAxis().java2DToValue(event.getX(), dataArea, plot.getDomainAxisEdge()), false);
			plot.setRangeCrosshairValue(plot.getRangeAxis().java2DToValue(event.getY(), dataArea, plot.getRangeAxisEdge()), false);
			repaint = true;
		}
	}

	/** A double click fits the axes to the bars again */
	public void mouseClicked(MouseEvent event, Rectangle2D dataArea) {
		if (event.getClickCount() == 2) {
			plot.getDomainAxis().setAutoRange(true);
			plot.getRangeAxis().setAutoRange(true);
		}
	}

	public void mousePressed(MouseEvent event, Rectangle2D dataArea) {
		dragX = event.getX();
		cursor = DRAG_CURSOR;
	}

	/** Moves the time axis with the mouse */
	public void mouseDragged(MouseEvent event, Rectangle2D dataArea) {
		if (dragX < 0 || dataArea == null) {
			return;
		}
		ValueAxis axis = plot.getDomainAxis();
		// Start minus end, so dragging right moves the range to earlier times. E.g. a 10 px drag
		// spanning one hour shifts both bounds back one hour.
		double shift = axis.java2DToValue(dragX, dataArea, plot.getDomainAxisEdge())
				- axis.java2DToValue(event.getX(), dataArea, plot.getDomainAxisEdge());
		axis.setRange(axis.getLowerBound() + shift, axis.getUpperBound() + shift);
		// The press point moves along, so each event shifts by its own step only.
		dragX = event.getX();
	}

	public void mouseReleased(MouseEvent event, Rectangle2D dataArea) {
		dragX = -1;
		cursor = dataArea != null && dataArea.contains(event.getPoint()) ? DATA_CURSOR : DEFAULT_CURSOR;
	}

	/** Buttons other than the left one stay with the chart panel (its popup menu) */
	public boolean handles(MouseEvent event, Rectangle2D dataArea) {
		return false;
	}
}

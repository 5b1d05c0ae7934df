package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.charting.plot.PlotArea;

import trader.common.tag.Tag;

/**
 * A tool the mouse works on a chart's plot with, named by its tag, showing its cursor.
 */
public abstract class PlotMouseTool {
    private final ChartPlot plot;

    protected PlotMouseTool(ChartPlot plot) {
        this.plot = plot;
    }

    /**
     * Markers of the plot's time axis, for tools that place or drag them.
     */
    protected ChartPlot.MarkerSupport getMarkerSupport() {
        return plot.getMarkerSupport();
    }

    /**
     * The cursor shown while this tool works on the plot; the tag names the tool.
     */
    public abstract Cursor getCursor();

    public abstract Tag getTag();

    /** A press on the plot's area; nothing by default */
    public void handleMousePressed(MouseEvent evt, Rectangle2D plotArea, PlotArea parentArea) {
    }
}

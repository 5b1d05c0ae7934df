/*
 * A mouse tool for a pair of axis markers. A press records its X, turns zoom off and places the
 * start and end markers. A drag moves the end marker and selects the chart range from the pressed
 * X to the pointer X. Moving over an area in the chart's plot layout adds both markers again and
 * turns zoom back on. Both markers are created once and reused for the life of the tool.
 */
package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.charting.plot.PlotArea;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsMarkerDirection;

import trader.common.tag.DefaultLocationTag;
import trader.common.tag.Tag;

/**
 * Mouse tool that places a pair of axis markers.
 */
public class AxisMarkerTool extends PlotMouseTool {
    private final ChartContext chart;
    private final ZoomSelection selectionMode;
    /**
     * Both markers start vertical at 0.0 and take their positions from placeMarkers on each press.
     */
    private final TwsAxisMarker startMarker = new TwsAxisMarker( null, 0.0, TwsMarkerDirection.VERTICAL);
    private final TwsAxisMarker endMarker = new TwsAxisMarker( null, 0.0, TwsMarkerDirection.VERTICAL);
    /**
     * The start of the range selected while dragging; it is 0.0 until the first press.
     */
    private double lastX;
    
    public AxisMarkerTool( ChartPlot plot, ChartContext chart, ZoomSelection selectionMode) {
        super( plot);
        this.chart = chart;
        this.selectionMode = selectionMode;
        startMarker.setColor( this.chart.getMarkerSettings().getColor());
        endMarker.setColor( this.chart.getMarkerSettings().getColor());
        // The rubber band is hidden here, and nothing in this tool shows it again.
        this.selectionMode.setRubberBandVisible( false);
    }
    
    public void addMarkers() {
        getMarkerSupport().addMarkers( startMarker, endMarker);
    }
    
    public void handleMouseMove( MouseEvent evt, Rectangle2D plotDataArea, PlotArea area) {
        // Only areas inside the plot layout react; elsewhere the markers and zoom are left as they
        // are.
        if (chart.getPlotLayout().contains( area)) {
            getMarkerSupport().addMarkers( startMarker, endMarker);
            selectionMode.setZoomEnabled( true);
        }
    }
    
    public Cursor getCursor() {
        return ChartCursors.MARKER;
    }
    
    public void handleMouseDrag( MouseEvent evt, Rectangle2D plotArea, PlotArea parentArea) {
        getMarkerSupport().dragMarker( evt.getX(), evt.getY(), plotArea, parentArea, endMarker);
        // Selects from the X of the last press to the current pointer X.
        chart.selectRange( lastX, evt.getX(), plotArea);
    }
    
    @Override
    public void handleMousePressed( MouseEvent evt, Rectangle2D plotArea, PlotArea parentArea) {
        int x = evt.getX();
        int y = evt.getY();
        lastX = x;
        // Zoom stays off from this press until the pointer next moves over a plot layout area.
        selectionMode.setZoomEnabled( false);
        getMarkerSupport().placeMarkers( x, y, plotArea, startMarker, endMarker);
    }

    @Override
    public Tag getTag() {
        return DefaultLocationTag.AXIS_MARKER;
    }
}

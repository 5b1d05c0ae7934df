package com.ib.chart.charting.gui;

import java.awt.Color;

import org.jfree.chart.ChartPanel;

/**
 * The zoom a drag over a chart's panel selects: on or off, its rubber band shown or hidden.
 */
public class ZoomSelection {
    /**
     * Fully transparent, so a hidden rubber band draws nothing while zoom may still work.
     */
    private static final Color HIDDEN = new Color(0, 0, 0, 0);

    private final ChartPanel panel;

    public ZoomSelection(ChartPanel panel) {
        this.panel = panel;
    }

    public void setZoomEnabled(boolean enabled) {
        panel.setDomainZoomable(enabled);
    }

    public void setRubberBandVisible(boolean visible) {
        // Blue at alpha 63 of 255, about a quarter opaque.
        panel.setZoomFillPaint(visible ? new Color(0, 0, 255, 63) : HIDDEN);
        panel.setZoomOutlinePaint(visible ? Color.BLUE : HIDDEN);
    }
}

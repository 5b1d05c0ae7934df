package com.ib.chart.charting.gui;

import java.awt.Cursor;

/**
 * The cursors of the chart's mouse tools.
 */
public class ChartCursors {
    /** placing axis markers */
    public static final Cursor MARKER = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
}

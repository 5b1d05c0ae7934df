/*
 * A value axis whose tick format follows the scale settings. When those settings ask for price
 * formatting, it uses the alternate or standard price format according to the chart window's
 * settings; otherwise it uses the base override. Its auto range does not force zero in, and its
 * paintAxis draws nothing.
 */
package com.ib.chart.charting.axis;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;

import com.ib.chart.charting.ChartContext;

import solleza.settings.ScaleSettings;

import jclient.PriceFormats;

import cybezo.data.series.SeriesData;

import org.jfree.ui.RectangleEdge;

class FormattedChartValueAxis extends com.ib.chart.charting.axis.ChartNumberAxis {
    final AxisFactory owner;
    final ScaleSettings settings;
   final com.ib.chart.charting.ChartContext chart2;

   FormattedChartValueAxis(AxisFactory owner, int windowIndex, String id, com.ib.chart.charting.ChartContext chart, SeriesData dataSeries,
      ScaleSettings settings, com.ib.chart.charting.ChartContext chart2) {
      super(windowIndex, id, chart, dataSeries);
      this.owner = owner;
      this.settings = settings;
      this.chart2 = chart2;
   }

    @Override
    public void configureAutoRange() {
        // The auto range fits the data without being stretched to include zero.
        super.setAutoRangeIncludesZero(false);
    }

    @Override
    public NumberFormat getNumberFormatOverride() {
        // The window settings are read through chart2 on each call, so a change to the
        // alternate-format setting changes the labels without rebuilding the axis.
        return settings.usePriceFormat() ? (chart2.getWindow().getSettings().useAlternateFormat() ? PriceFormats.ALTERNATE : PriceFormats.STANDARD) : super.getNumberFormatOverride();
    }
    
    @Override
    public void paintAxis(Graphics2D g2, double cursor, Rectangle2D estimatedAxisArea, RectangleEdge edge) {}
}

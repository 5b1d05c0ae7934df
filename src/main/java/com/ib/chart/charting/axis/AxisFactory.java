/*
 * Builds the value axis for a chart from the scale rule in its graph settings. A custom scale gets
 * a formatted axis, and any other scale gets a price axis tied to an instrument. createAxis reads
 * the settings from the model's primary and the instrument from the series config, and builds at
 * index 0. It also remembers the axis it made for a main chart. createAxisFromSettings uses
 * settings the caller supplies, builds at index 1, passes no series data and stores nothing.
 * applyColors is a separate static helper that repaints an existing axis from the window
 * configuration.
 */
package com.ib.chart.charting.axis;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.ColorResolver;
import com.ib.chart.charting.rendering.SeriesConfig;

import solleza.settings.ScaleRule;

import java.awt.Color;

import jclient.Instrument2;

import cybezo.data.series.SeriesData;
import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ChartWindowConfig;

import belvalio.chart.TwsGraphSettings;

import jutils.Log;

import org.jfree.chart.axis.Axis;
import org.jfree.chart.axis.NumberAxis;

public class AxisFactory
{
    /**
     * Last axis built by createAxis for a chart that is not a sub-chart. It is null until then,
     * and createAxisFromSettings never touches it.
     */
    private ChartNumberAxis axis;
    
    public ChartNumberAxis getAxis() {
        return this.axis;
    }
    
    public ChartNumberAxis createAxis(final SeriesConfig iSeriesConfig, final ChartContext iChartContext, final SeriesData inputData) {
        final ChartNumberAxis axis0 = this.buildAxis(0, iChartContext, inputData, iChartContext.getModel().getPrimary().getGraphSettings(), iSeriesConfig.getSeries().getInstrument());
        // Sub-chart axes are returned but not stored, so getAxis keeps the main chart's axis.
        // buildAxis can return null here, and that null would then be stored.
        if (!iChartContext.isSubChart()) {
            this.axis = axis0;
        }
        return axis0;
    }
    
    public ChartNumberAxis createAxisFromSettings(final TwsGraphSettings settings, final Instrument2 primaryInstrument, final ChartContext iChartContext) {
        return this.buildAxis(1, iChartContext, null, settings, primaryInstrument);
    }
    
    /**
     * Returns null after logging when settings are null. Otherwise both branches call
     * configureAutoRange once the axis exists. On the custom branch, integer tick units are
     * installed before that call.
     */
    private ChartNumberAxis buildAxis(final int indexPosition, final ChartContext iChartContext, final SeriesData inputData, final TwsGraphSettings settings, final Instrument2 primaryInstrument) {
        if (settings == null) {
            // The warning always describes the model's primary, even when createAxisFromSettings
            // supplied the settings.
            Log.warn("No primary found " + iChartContext.getModel().getPrimary().toString());
            return null;
        }
        final ScaleRule rule = settings.getScaleRule();
        ChartNumberAxis axis0;
        if (rule.isCustomScale()) {
            axis0 = new FormattedChartValueAxis(this, indexPosition, rule.getLabel(), iChartContext, inputData, rule, iChartContext);
            if (rule.isIntegerScale()) {
                axis0.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
            }
            axis0.configureAutoRange();
        }
        else {
            axis0 = new PriceAxis(indexPosition, primaryInstrument, iChartContext, inputData);
            axis0.configureAutoRange();
        }
        return axis0;
    }
    
    /**
     * A null configuration leaves the axis untouched. An explicit axis color paints the axis line,
     * label and tick labels. Without one, and only when color adjustment is on, the resolved axis
     * text color paints just the two labels and leaves the line paint as it was.
     */
    public static void applyColors(final Axis axis, final ChartWindowConfig configuration, final ColorResolver colors) {
        if (configuration == null) {
            return;
        }
        final AdjustableChartColor chartAxisColor = configuration.getColorMgr().getAxisColor();
        if (chartAxisColor != null) {
            final Color axisColor = chartAxisColor.getColor();
            axis.setAxisLinePaint(axisColor);
            axis.setLabelPaint(axisColor);
            axis.setTickLabelPaint(axisColor);
        }
        else if (configuration.isAdjustColors()) {
            final Color axisColor = colors.resolve(configuration.getColorMgr().getAxisTextColor());
            axis.setLabelPaint(axisColor);
            axis.setTickLabelPaint(axisColor);
        }
    }
}

/*
 * Callback that receives the chart which has become active.
 */
package com.ib.chart.gui;

public interface ChartListener {

    void onChartChanged(SubChartPanel activeChart);
}

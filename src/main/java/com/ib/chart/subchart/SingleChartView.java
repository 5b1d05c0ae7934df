/*
 * View for a window that reports no support for multiple charts. Its component is the first
 * sub-chart itself, so a chart must be present, and adding, selecting or removing charts does
 * nothing.
 */
package com.ib.chart.subchart;

import com.ib.chart.gui.SubChartPanel;

import javax.swing.JComponent;

class SingleChartView extends SubChartView {

  public SingleChartView(SubChartHost host) {
    super(host, false);
  }

  @Override
  public JComponent getComponent() {
    return getSubCharts().get(0);
  }

  @Override
  public void addChart(SubChartPanel chart) {
  }

  @Override
  public void selectChart(SubChartPanel chart) {
  }

  @Override
  public void removeChart(SubChartPanel chart) {
  }

  @Override
  public String getStyleName() {
    return "single";
  }
}

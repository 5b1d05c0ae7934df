package com.ib.chart.subchart;

import com.ib.chart.gui.SubChartPanel;

import belvalio.chart.TileStyle;

/**
 * The window whose sub charts a view lays out.
 */
public interface SubChartHost {
  /**
   * The style the window's sub charts are tiled in; setStyle replaces it.
   */
  TileStyle getStyle();

  void setStyle(TileStyle style);

  /** The chart the user picked among the window's charts */
  SubChartPanel getSelectedChart();

  /** Has every chart of the window load its data again */
  void refreshAll();

  /** The chart becomes the selected one */
  void selectChart(SubChartPanel chart);

  /** The chart becomes the selected one and gets the focus */
  void activateChart(SubChartPanel chart);
}

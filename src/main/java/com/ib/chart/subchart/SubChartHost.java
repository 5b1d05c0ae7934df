package com.ib.chart.subchart;

import com.ib.chart.gui.ChartPanel3;

import belvalio.chart.TileStyle;

/**
 * The window whose sub charts a view lays out.
 */
public interface SubChartHost {
  /**
   * The style the window's frames are tiled in. setStyle replaces it, and the next layout uses it.
   */
  TileStyle getStyle();

  void setStyle(TileStyle style);

  /** The chart the user picked among the window's charts */
  ChartPanel3 getSelectedChart();

  /** Has every chart of the window load its data again */
  void refreshAll();

  /** The chart becomes the selected one */
  void selectChart(ChartPanel3 chart);

  /** The chart becomes the selected one and gets the focus */
  void activateChart(ChartPanel3 chart);
}

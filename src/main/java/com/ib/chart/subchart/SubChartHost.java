package com.ib.chart.subchart;

import belvalio.chart.TileStyle;

/**
 * The window whose sub charts a view lays out.
 */
public interface SubChartHost {
  TileStyle getStyle();

  void setStyle(TileStyle style);
}

package com.ib.chart.subchart;

import com.ib.chart.gui.ChartPanel3;

import jutils.PropertyListener;

/**
 * Refreshes a tab's title when its chart's contract changes.
 */
final class TabTitleUpdater implements PropertyListener {

  final TabbedChartView owner;

  TabTitleUpdater(TabbedChartView view) {
    owner = view;
  }

  @Override
  public void onChanged(Object o) {
    onContractChanged((ChartPanel3) o);
  }

  void onContractChanged(ChartPanel3 chart) {
    TabbedChartView.updateTabTitle(owner, chart);
  }

}

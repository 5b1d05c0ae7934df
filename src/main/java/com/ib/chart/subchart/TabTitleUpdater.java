/*
 * Listens for contract changes on a sub-chart and has the owning tabbed view refresh that chart's
 * tab title.
 */
package com.ib.chart.subchart;

import com.ib.chart.gui.SubChartPanel;

import jutils.PropertyListener;

final class TabTitleUpdater implements PropertyListener {

  final TabbedChartView owner;

  TabTitleUpdater(TabbedChartView view) {
    owner = view;
  }

  @Override
  public void onChanged(Object o) {
    onContractChanged((SubChartPanel) o);
  }

  void onContractChanged(SubChartPanel chart) {
    TabbedChartView.updateTabTitle(owner, chart);
  }

}

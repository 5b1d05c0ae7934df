/*
 * Action with an empty name that, through the host, activates the sub-chart at the tabbed pane's
 * target tab index.
 */
package com.ib.chart.subchart;

import com.ib.chart.gui.SubChartPanel;

import java.awt.event.ActionEvent;

import trader.action.NamedAction;

final class SelectChartAction extends NamedAction {

  final TabbedChartView owner;

  SelectChartAction(TabbedChartView view) {
    super("");
    owner = view;
  }

  @Override
  public void perform(ActionEvent ae) {
    // The target tab index is used directly as a list index, so tab order must match sub-chart
    // list order.
    SubChartPanel chart = owner.getSubCharts().get(TabbedChartView.getTabbedPane(owner).getTargetTabIndex());
    owner.getHost().activateChart(chart);
  }
}

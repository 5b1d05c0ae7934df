/*
 * Action bound to the tab refresh location tag that, when performed, asks the owning tabbed view's
 * host to refresh all charts.
 */
package com.ib.chart.subchart;

import java.awt.event.ActionEvent;

import trader.action.NamedAction;
import trader.common.tag.DefaultLocationTag;

final class RefreshAction extends NamedAction {

  final TabbedChartView owner;

  RefreshAction(TabbedChartView view) {
    super(DefaultLocationTag.TAB_REFRESH);
    owner = view;
  }

  @Override
  public void perform(ActionEvent e) {
    owner.getHost().refreshAll();
  }
}

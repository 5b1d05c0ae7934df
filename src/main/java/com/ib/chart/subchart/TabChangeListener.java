/*
 * Turns a tab selection change into a host chart selection, taking the sub-chart at the same list
 * position as the selected tab.
 */
package com.ib.chart.subchart;

import com.ib.chart.gui.SubChartPanel;

import java.util.logging.Level;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jutils.ChartLogWriter;
import jutils.LogWriter;

final class TabChangeListener implements ChangeListener {

  final TabbedChartView owner;

  TabChangeListener(TabbedChartView view) {
    owner = view;
  }

  @Override
  public void stateChanged(ChangeEvent e) {
    int idx = TabbedChartView.getTabbedPane(owner).getSelectedIndex();
    // The index is -1 when no tab is selected, for example when the pane has no tabs, so there is
    // nothing to select.
    if (idx == -1) {
      return;
    }
    SubChartPanel chart = owner.getSubCharts().get(idx);

    LogWriter.log(ChartLogWriter.DebugArea.CHARTS, Level.FINER, this, "tabChange", idx, TabbedChartView.getTabbedPane(owner).getTabCount(), chart);

    owner.getHost().selectChart(chart);
  }
}

/*
 * Shows sub-charts as tabs of a ChartTabbedPane, one tab per chart, with the chart panel as the
 * tab component. Tab changes go through TabChangeListener to the host, and contract changes on a
 * chart go through TabTitleUpdater back to updateTabTitle. The pane may end with a trailing tab
 * that is not a chart, so new tabs are inserted before it to keep tab indexes equal to list
 * positions. Static accessors give the helper classes in this package the pane, the select action
 * and the tab lists.
 */
package com.ib.chart.subchart;

import com.ib.chart.gui.BaseChartPanel;
import com.ib.chart.gui.SubChartPanel;
import com.ib.chart.gui.SubChartContentPanel;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JComponent;
import javax.swing.event.ChangeListener;

import jclient.ApplicationMode;
import jclient.Instrument2;

import veldaren.JtsTabbedPane;

import jutils.ChartLogWriter;
import jutils.Log;
import jutils.LogWriter;
import jutils.PropertyListener;

import trader.action.ModeAction;
import trader.action.NamedAction;

class TabbedChartView extends SubChartView {

  //actions
  private final List pendingTabs = new ArrayList(1);
  private final List removedTabs = new ArrayList(0);
  /**
   * Mode action that wraps RefreshAction for FINANCIAL_DATA mode, and the constructor places it in
   * pendingTabs.
   */
  private final ModeAction tabsAction = new ModeAction(null, new RefreshAction(this), null, null, ApplicationMode.FINANCIAL_DATA);
  private final NamedAction selectAction = new SelectChartAction(this);

  private final ChartTabbedPane tabbedPane = new ChartTabbedPane(this);
  private final ChangeListener tabChangeListener = new TabChangeListener(this);
  private final PropertyListener contractListener = new TabTitleUpdater(this);

  public TabbedChartView(SubChartHost host) {
    super(host, false);
    pendingTabs.add(tabsAction);
    tabbedPane.addChangeListener(tabChangeListener);
  }

  @Override
  public void addChart(SubChartPanel chart) {
    // A chart that already has a tab is logged and skipped, so it never gets a second contract
    // listener.
    int idx = tabbedPane.indexOfComponent(chart);
    if (idx != -1) {
      LogWriter.log(ChartLogWriter.DebugArea.CHARTS, Level.WARNING, this, "tab already present", chart, idx);
      return;
    }

    chart.addListener(SubChartContentPanel.ObservableProperty.CONTRACT, contractListener);

    // The insert position is the tab count, minus one when a trailing tab exists. With 3 chart
    // tabs plus a trailing tab the count is 4, so the new tab goes in at 3, just before the
    // trailing tab.
    idx = tabbedPane.getTabCount();
    if (idx > 0) {
      if (tabbedPane.hasTrailingTab()) {
        idx--;
      }
      LogWriter.log(ChartLogWriter.DebugArea.CHARTS, Level.FINER, this, "pre  add", chart, idx, tabbedPane.getTabCount(), getSubCharts(), tabbedPane.hasTrailingTab());
      tabbedPane.insertTab(getTabTitle(chart), null, chart, null, idx);
    } else {
      LogWriter.log(ChartLogWriter.DebugArea.CHARTS, Level.FINER, this, "pre  add", chart, idx, tabbedPane.getTabCount(), getSubCharts(), tabbedPane.hasTrailingTab());
      tabbedPane.insertTab(getTabTitle(chart), null, chart, null, idx);
    }
    LogWriter.log(ChartLogWriter.DebugArea.CHARTS, Level.FINER, this, "post add", tabbedPane.getTabCount());
  }

  @Override
  public void selectChart(SubChartPanel chart) {
    tabbedPane.setSelectedComponent(chart);
  }

  @Override
  public void removeChart(SubChartPanel chart) {
    int idx = tabbedPane.indexOfComponent(chart);
    LogWriter.log(ChartLogWriter.DebugArea.CHARTS, Level.FINER, this, "pre  remove", chart, idx, tabbedPane.getTabCount(), getSubCharts());
    if (idx != -1) {
      tabbedPane.removeTabAt(idx);
    }
    LogWriter.log(ChartLogWriter.DebugArea.CHARTS, Level.FINER, this, "post remove", tabbedPane.getTabCount());
    // The contract listener is detached even when the chart had no tab.
    chart.removeListener(SubChartContentPanel.ObservableProperty.CONTRACT, contractListener);
  }

  @Override
  public void deactivate() {
    // Tabs are cleared before the base class calls removeChart for each chart, so those calls find
    // index -1 and only detach the contract listener.
    tabbedPane.removeAll();
    super.deactivate();
  }

  @Override
  public void destroy() {
    // Removing the change listener first means the tab removals during deactivation no longer
    // reach the host as selection changes.
    tabbedPane.removeChangeListener(tabChangeListener);
    tabbedPane.cleanup();
    super.destroy();
  }

  @Override
  public JComponent getComponent() {
    return tabbedPane;
  }

  /**
   * Charts without a tab are ignored, and the title is set only when it differs from the current
   * one.
   */
  private void updateTabTitle(BaseChartPanel chartPanel) {
    int idx = tabbedPane.indexOfComponent(chartPanel);
    if (idx != -1) {
      String title = getTabTitle(chartPanel);
      if (!Log.areEqual(title, tabbedPane.getTitleAt(idx))) {
        tabbedPane.setTitleAt(idx, title);
      }
    }
  }

  private static String getTabTitle(BaseChartPanel chartPanel) {
    String title;
    Instrument2 instr = chartPanel.getPresenter().getInstrument();
    if (!Instrument2.isValid(instr)) {
    }
    // The title always comes from the chart's settings, whatever the instrument check found.
    title = chartPanel.getChartSettings().getTitle();

    return title;
  }

  @Override
  public String getStyleName() {
    return "tabbed";
  }

  /**
   * Static accessors used by the helper classes in this package.
   */
  static NamedAction getSelectAction(TabbedChartView view) {
    return view.selectAction;
  }

  static List getPendingTabs(TabbedChartView view) {
    return view.pendingTabs;
  }

  static List getRemovedTabs(TabbedChartView view) {
    return view.removedTabs;
  }

  static void updateTabTitle(TabbedChartView view, BaseChartPanel chartPanel) {
    view.updateTabTitle(chartPanel);
  }

  static ChartTabbedPane getTabbedPane(TabbedChartView view) {
    return view.tabbedPane;
  }

}

/*
 * Base for the ways a chart window lays out its sub-charts. activate binds a SubChartList, passes
 * each chart to addChart and then selects the host's selected chart. deactivate removes each chart
 * through removeChart and unbinds the list, and destroy deactivates. activate and deactivate must
 * alternate, because each one asserts whether a list is already bound.
 */
package com.ib.chart.subchart;

import com.ib.chart.gui.SubChartPanel;

import java.util.logging.Level;

import javax.swing.JComponent;

import jutils.ChartLogWriter;
import jutils.Log;
import jutils.LogWriter;

abstract class SubChartView {

  private final SubChartHost host;
  /**
   * Fixed by each subclass through the constructor and reported by isMultiple.
   */
  private final boolean supportsMultiple;
  private SubChartList subCharts;

  public SubChartView(SubChartHost host, boolean supportsMultiple) {
    this.host = host;
    this.supportsMultiple = supportsMultiple;
  }

  public abstract JComponent getComponent();

  public abstract void addChart(SubChartPanel chart);

  public abstract void selectChart(SubChartPanel chart);

  public abstract void removeChart(SubChartPanel chart);

  public abstract String getStyleName();

  public final void activate(SubChartList subCharts) {
    Log.assertTrue(this.subCharts == null);
    this.subCharts = subCharts;

    LogWriter.log(ChartLogWriter.DebugArea.CHARTS, Level.FINE, this, "activate", this.subCharts);

    for (SubChartPanel chart : getSubCharts()) {
      addChart(chart);
    }

    selectChart(getHost().getSelectedChart());
  }

  public void onEnter() {
  }

  public void onExit() {
  }

  public void onRefresh() {
  }

  public void deactivate() {
    Log.assertTrue(subCharts != null);

    LogWriter.log(ChartLogWriter.DebugArea.CHARTS, Level.FINE, this, "deactivate", subCharts);

    for (SubChartPanel chart : getSubCharts()) {
      removeChart(chart);
    }

    subCharts = null;
  }

  public void destroy() {
    deactivate();
  }

  public boolean isMultiple() {
    return supportsMultiple;
  }

  /**
   * Null while the view is not active.
   */
  protected SubChartList getSubCharts() {
    return subCharts;
  }

  protected SubChartHost getHost() {
    return host;
  }

  @Override
  public String toString() {
    return getStyleName() + " view: " + getHost().toString();
  }
}

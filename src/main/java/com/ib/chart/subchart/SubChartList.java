/*
 * Holds the ordered sub-charts of a chart window together with the window settings they are stored
 * in. init supplies the settings and the starting charts, and it must run before add, remove or
 * isMinimized. closeAll disposes every chart and clears the settings, so init can be called again
 * afterwards. Adding or removing a chart updates both the settings' chart list and this list, and
 * bulk redraw and relayout are skipped while no settings are set.
 */
package com.ib.chart.subchart;

import com.ib.chart.gui.SubChartPanel;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

import jclient.Instrument2;

import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TileStyle;

import jutils.ChartLogWriter;
import jutils.LogWriter;

class SubChartList implements Iterable<SubChartPanel> {

  /**
   * Copy-on-write list, so each loop runs over a snapshot and is not disturbed by charts added or
   * removed during it.
   */
  private final List<SubChartPanel> subCharts = new CopyOnWriteArrayList<>();
  /**
   * Read-only wrapper handed to callers and used by iterator, so outside code cannot change the
   * list.
   */
  private final List<SubChartPanel> subChartsView = Collections.unmodifiableList(subCharts);
  private ChartWindowSetting settings;

  public List getSubChartsView() {
    return subChartsView;
  }

  /**
   * Unlike isAutoFit this does not check for null settings, so init must have run first.
   */
  public TileStyle getStyle() {
    return settings.getTileStyle();
  }

  public boolean isAutoFit() {
    return settings == null ? false : settings.isAutoFit();
  }

  public int size() {
    return subCharts.size();
  }

  public boolean isEmpty() {
    return subCharts.isEmpty();
  }

  public boolean contains(SubChartPanel chart) {
    return subCharts.contains(chart);
  }

  public SubChartPanel get(int index) {
    return subCharts.get(index);
  }

  public int indexOf(SubChartPanel chart) {
    return subCharts.indexOf(chart);
  }

  @Override
  public Iterator iterator() {
    return subChartsView.iterator();
  }

  void setStyle(TileStyle style) {
    settings.setTileStyle(style);
  }

  void setGrouped(boolean grouped) {
    settings.setGrouped(grouped);
  }

  /**
   * Calling init twice without closeAll in between throws. The given charts are appended without
   * being checked against the settings.
   */
  void init(ChartWindowSetting chart, List subCharts) {
    if (settings != null) {
      throw new IllegalStateException("destroy first");
    }
    settings = chart;
    this.subCharts.addAll(subCharts);
  }

  boolean isMinimized() {
    checkInitialized();
    return !settings.isExpanded();
  }

  /**
   * The chart's settings are added to the window settings before the chart joins the list, and the
   * chart is then redrawn.
   */
  void addSubChart(SubChartPanel chart) {
    checkInitialized();
    settings.addChart(chart.getChartSettings());
    subCharts.add(chart);

    chart.redraw();

    LogWriter.log(ChartLogWriter.DebugArea.CHARTS, Level.FINE, this, "add", chart.getChartName());
  }

  void removeSubChart(SubChartPanel chart) {
    checkInitialized();
    settings.getCharts().remove(chart.getChartSettings());
    subCharts.remove(chart);
    chart.dispose(false);

    LogWriter.log(ChartLogWriter.DebugArea.CHARTS, Level.FINE, this, "remove", chart.getChartName());
  }

  /**
   * Disposes each chart with the given unsaved check and then resets settings to null, so
   * checkInitialized fails until the next init.
   */
  void closeAll(boolean checkUnsaved) {
    for (SubChartPanel subChart : subCharts) {
      subChart.dispose(checkUnsaved);
    }
    subCharts.clear();
    settings = null;
  }

  void redrawAll() {
    if (settings == null) {
      return;
    }
    for (SubChartPanel subChart : subCharts) {
      subChart.redraw();
    }
  }

  void revalidateAll() {
    if (settings == null) {
      return;
    }
    for (SubChartPanel subChart : subCharts) {
      subChart.relayout();
    }
  }

  /**
   * Instruments are compared by reference, not equals. An empty list or a list with one chart
   * counts as the same contract.
   */
  boolean hasSameContract() {
    Instrument2 prev = null;
    for (SubChartPanel subChart : subCharts) {
      // the first instrument seen becomes the reference for the rest
      if (!Instrument2.isValid(prev)) {
        prev = subChart.getPresenter().getInstrument();
        continue;
      }
      if (prev != subChart.getPresenter().getInstrument()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Returns true at the first chart whose settings show time and sales, and returns false for an
   * empty list.
   */
  boolean hasAnyLinked() {
    boolean wasLinked = false;
    for (SubChartPanel subChart : subCharts) {
      if ((wasLinked |= subChart.getChartSettings().isTimeSalesShown())) {
        return true;
      }
    }
    return false;
  }

  private void checkInitialized() {
    if (settings == null) {
      throw new IllegalStateException("initialize first");
    }
  }

  @Override
  public String toString() {
    return "subcharts[" + subCharts.size() + "]@" + Integer.toHexString(hashCode());
  }
}

/*
 * Tracks which chart of a SubChartList is selected as a reference that may be null, and picks a
 * neighbouring chart when the selection has to move.
 */
package com.ib.chart.subchart;

import com.ib.chart.gui.SubChartPanel;

class SubChartSelection {

  private final SubChartList subCharts;
  private SubChartPanel current;

  SubChartSelection(SubChartList subCharts) {
    this.subCharts = subCharts;
  }

  void clearSelection() {
    current = null;
  }

  void selectFirst() {
    current = null;
    if (subCharts.isEmpty()) {
      return;
    }
    current = subCharts.get(0);
  }

  SubChartPanel getSelected() {
    return current;
  }

  boolean isSelected(SubChartPanel chart) {
    return current == chart;
  }

  /**
   * A chart that is not in the list leaves the selection unchanged, so the result may be the old
   * chart or null.
   */
  SubChartPanel selectOrFirst(SubChartPanel subChart) {
    if (subCharts.contains(subChart)) {
      current = subChart;
    }
    return current;
  }

  /**
   * Moves to the next chart, or to the previous one when the current chart is last, and picks the
   * first when the current chart is unknown or null. With size 3, index 1 becomes 2 and index 2
   * becomes 1.
   */
  void selectNext() {
    if (subCharts.isEmpty()) {
      current = null;
      return;
    }
    int eraseIdx = subCharts.indexOf(current);
    if (eraseIdx == -1) {
      eraseIdx = 0;
    } else if (eraseIdx + 1 < subCharts.size()) {
      eraseIdx++;
    } else {
      eraseIdx = eraseIdx > 0 ? eraseIdx - 1 : 0;
    }
    current = subCharts.get(eraseIdx);
  }
}

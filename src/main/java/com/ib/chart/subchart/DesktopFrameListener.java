package com.ib.chart.subchart;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * The frames of a chart window's desktop: activating a frame selects its chart in the window.
 */
class DesktopFrameListener extends InternalFrameAdapter {
  final DesktopChartView view;

  DesktopFrameListener(DesktopChartView view) {
    this.view = view;
  }

  @Override
  public void internalFrameActivated(InternalFrameEvent e) {
    // Fires however the frame gets activated; getChartOf maps the activated frame back to its
    // chart.
    view.getHost().selectChart(DesktopChartView.getChartOf(view, e.getInternalFrame()));
  }
}

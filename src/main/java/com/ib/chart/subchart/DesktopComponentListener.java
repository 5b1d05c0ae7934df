package com.ib.chart.subchart;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * When the desktop of a chart window changes size, its frames are laid out again in the window's
 * tile style.
 */
class DesktopComponentListener extends ComponentAdapter {
  final DesktopChartView view;

  DesktopComponentListener(DesktopChartView view) {
    this.view = view;
  }

  /**
   * Runs on every size change of the desktop, including each step of a drag.
   */
  @Override
  public void componentResized(ComponentEvent e) {
    view.onExit();
  }
}

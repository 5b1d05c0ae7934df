/*
 * Keeps a list of ActivationCallback objects and, when a watched property reports a changed
 * SubChartPanel, calls onActivate on each of them in the order they were added.
 */
package com.ib.chart.subchart;

import com.ib.chart.gui.SubChartPanel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jutils.PropertyListener;

import trader.common.ui.ActivationCallback;

class ActivationListenerList implements PropertyListener {

  /**
   * Raw list of ActivationCallback entries that allows duplicates, so a callback added twice is
   * called twice.
   */
  private final List listeners;

  ActivationListenerList(SubChartHost outer) {
    listeners = new ArrayList();
  }

  @Override
  public void onChanged(Object obj) {
    // The changed object must be a SubChartPanel or the cast throws.
    SubChartPanel chart = (SubChartPanel) obj;
    notifyListeners(chart);
  }

  public void addListener(ActivationCallback listener) {
    listeners.add(listener);
  }

  public void removeListener(ActivationCallback listener) {
    listeners.remove(listener);
  }

  /**
   * Each callback gets onActivate with no arguments, and the chart argument is not passed on to
   * it.
   */
  public void notifyListeners(SubChartPanel chart) {
    for (Iterator it = listeners.iterator(); it.hasNext();) {
      ActivationCallback listener = (ActivationCallback) it.next();
      listener.onActivate();
    }
  }
}

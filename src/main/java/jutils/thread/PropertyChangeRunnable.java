/*
 * Carries one property change event so it can be queued and later fired through the given support
 * when run.
 */
package jutils.thread;

import java.beans.PropertyChangeEvent;

class PropertyChangeRunnable implements Runnable {
  final PropertyChangeEvent evt;
  final WorkerPropertySupport support;

  PropertyChangeRunnable(WorkerPropertySupport support, PropertyChangeEvent evt) {
    this.support = support;
    this.evt = evt;
  }
  public void run() {
    support.firePropertyChange(evt);
  }
}

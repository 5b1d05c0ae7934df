/*
 * Property change support that fires at once when called on the event dispatch thread and
 * otherwise wraps the event in a runnable queued on the shared dispatcher, so listeners are
 * reached on that thread.
 */
package jutils.thread;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;

import javax.swing.SwingUtilities;

class WorkerPropertySupport extends PropertyChangeSupport {
  final BackgroundWorker owner;

  WorkerPropertySupport(BackgroundWorker owner, Object source) {
    super(source);
    this.owner = owner;
  }
  @Override
  public void firePropertyChange(PropertyChangeEvent evt) {
    if (SwingUtilities.isEventDispatchThread()) {
      super.firePropertyChange(evt);


      if (Animation.guard == 0) {
        return;
      }
    }
    BackgroundWorker.getEdtDispatcher().add(new Runnable[] {
        new PropertyChangeRunnable(WorkerPropertySupport.this, evt)
    });

  }
}

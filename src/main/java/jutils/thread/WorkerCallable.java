/*
 * Called on the pool thread, it marks the worker STARTED, which fires a state change, then returns
 * whatever the background work yields.
 */
package jutils.thread;

import javax.swing.SwingWorker;
import java.util.concurrent.Callable;

/** Worker callable ready for an Executor */
class WorkerCallable implements Callable {
  final BackgroundWorker owner;

  WorkerCallable(BackgroundWorker owner) throws Exception {
    this.owner = owner;
  }
  public Object call() throws Exception {
    BackgroundWorker.setStateOf(owner, SwingWorker.StateValue.STARTED);


    return owner.doInBackground();
  }
}

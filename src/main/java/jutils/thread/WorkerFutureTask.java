/*
 * Future task whose completion hook, run after success, failure or cancellation, schedules the
 * worker's done callback and then sets its state to DONE.
 */
package jutils.thread;

import javax.swing.SwingWorker;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

class WorkerFutureTask extends FutureTask {
  final BackgroundWorker owner;

  WorkerFutureTask(BackgroundWorker owner, Callable call) {
    super(call);
    this.owner = owner;
  }

  @Override
  protected void done() {
    BackgroundWorker.fireDoneFor(owner);
    BackgroundWorker.setStateOf(owner, SwingWorker.StateValue.DONE);
  }
}

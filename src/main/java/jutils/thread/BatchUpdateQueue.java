package jutils.thread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import javax.swing.Timer;

/**
 * Collects updates and runs the task for each on the event dispatch thread, at most once per
 * period; an update added twice before the run is run once.
 */
public class BatchUpdateQueue implements ActionListener {
  private final Task task;
  private final Timer timer;
  private final LinkedHashSet pending = new LinkedHashSet();
  private boolean stopped;

  public BatchUpdateQueue(int periodMs, Task task) {
    this.task = task;
    this.timer = new Timer(periodMs, this);
    // One shot: the first update starts the timer, and updates added before it fires join the same
    // run.
    this.timer.setRepeats(false);
  }

  public void add(Object o) {
    synchronized (pending) {
      // After stop, every update is dropped and the timer is never started again.
      if (stopped) {
        return;
      }
      pending.add(o);
    }
    if (!timer.isRunning()) {
      timer.start();
    }
  }

  public void stop() {
    synchronized (pending) {
      stopped = true;
      pending.clear();
    }
    timer.stop();
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    List batch;
    synchronized (pending) {
      // Taken under the lock, so updates added while the tasks run wait for the next timer run.
      batch = new ArrayList(pending);
      pending.clear();
    }
    // The tasks run on the event thread, in the order in which the updates first came in.
    for (Object o : batch) {
      task.execute(o);
    }
  }
}

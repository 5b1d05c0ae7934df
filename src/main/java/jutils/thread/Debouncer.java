package jutils.thread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Runs a task once, on the event thread, a delay after the first of a burst of triggers: the triggers
 * that come while it waits give no further run, and a steady stream of them a run each delay.
 */
public class Debouncer implements ActionListener {
  private final Timer timer;
  private final Runnable task;

  protected Debouncer(int delayMs, Runnable task) {
    this.task = task;
    this.timer = new Timer(delayMs, this);
    // One shot, so each burst of triggers gives a single run.
    timer.setRepeats(false);
  }

  public static Debouncer create(int delayMs, Runnable task) {
    return new Debouncer(delayMs, task);
  }

  public void trigger() {
    // Not restarted, so the delay counts from the first trigger and a steady stream still runs
    // once per delay.
    if (!timer.isRunning()) {
      timer.start();
    }
  }

  public void cancel() {
    timer.stop();
  }

  /**
   * Swing timers fire on the event thread, so the task runs there.
   */
  public void actionPerformed(ActionEvent e) {
    task.run();
  }
}
